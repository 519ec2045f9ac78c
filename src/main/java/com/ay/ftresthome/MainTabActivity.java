/*
 * Hosts five tab activities in a TabHost, with a custom bottom bar whose clicks switch tabs and
 * highlight the chosen item. On every resume it reads stored login data. With none, it opens the
 * login screen. Otherwise it copies the user fields into HttpUtil's static fields, sets the push
 * alias and posts a linked-elder request, and a token-failure reply to that request logs the user
 * out. A receiver registered in onCreate and unregistered in onDestroy opens the right-hand drawer
 * when DRAWER_LAYOUT_OPEN_ACTION is broadcast.
 */
package com.ay.ftresthome;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ay.ftresthome.activities.ApplyDetailActivity;
import com.ay.ftresthome.activities.LoginActivity;
import com.ay.ftresthome.activities.OrderListActivity;
import com.ay.ftresthome.activities.OrganMapActivity;
import com.ay.ftresthome.activities.SettingActivity;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class MainTabActivity extends TabActivity {

    TabHost tabhost;
    private TabHost mHost;
    LinearLayout layout0,layout1,layout2,layout3,layoutMap;
    ImageView iv0,iv1,iv2,iv3,ivMap;
    TextView tv0,tv1,tv2,tv3,tvMap;
    TabWidget tabs;
    FrameLayout tabcontent;

    DrawerLayout drawerLayout;
    public static final String DRAWER_LAYOUT_OPEN_ACTION = "com.ay.ftresthome.DrawerLayout.OPEN_ACTION";
    private MyReceiver receiver;

    /**
     * Passed as the integer argument of JPushInterface.setAlias alongside the user id.
     */
    public static final int PUSH_ALIAS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Fills the bar icons, texts and drawerLayout that onViewClicked, updataTab and the
        // receiver use; without it those fields stay null.
        ButterKnife.bind(this);
        mHost = this.getTabHost();
        // onViewClicked selects tabs by these tags, not by position; MAP is added third, so tag
        // THREE is at index 3 even though it is reached from layout_2.
        mHost.addTab(mHost.newTabSpec("ONE").setIndicator("ONE").setContent(new Intent(this, NewMainActivity.class)));
        mHost.addTab(mHost.newTabSpec("TWO").setIndicator("TWO").setContent(new Intent(this, OrderListActivity.class)));
        mHost.addTab(mHost.newTabSpec("MAP").setIndicator("MAP").setContent(new Intent(this, OrganMapActivity.class)));
        mHost.addTab(mHost.newTabSpec("THREE").setIndicator("THREE").setContent(new Intent(this, ApplyDetailActivity.class)));
        mHost.addTab(mHost.newTabSpec("FOUR").setIndicator("FOUR").setContent(new Intent(this, SettingActivity.class)));


        // Registered once here and paired with the unregister in onDestroy, so the drawer can be
        // opened by broadcast for as long as the activity exists.
        if (null == receiver) {
            receiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DRAWER_LAYOUT_OPEN_ACTION);
            registerReceiver(receiver, intentFilter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(getApplicationContext());
        Map<String, String> map = DataUtil.loadUserData(this);
        //判断用户是否已登录
        if (map == null) {
            //未登录打开登录页
            Intent intent = new Intent(this, LoginActivity.class);
            // This activity is not finished here, so coming back from login runs onResume again
            // and repeats the check with the newly saved data.
            startActivity(intent);
        } else {
            // Copied into HttpUtil's statics before checkRelatedElder, which sends USER_ID as a
            // parameter and takes its headers from HttpUtil.getHeaders.
            HttpUtil.USER_ID = map.get("userId");
            HttpUtil.APP_TOKEN = map.get("appToken");
            HttpUtil.USER_PHONE = map.get("userPhone");
            HttpUtil.USER_AVATAR = map.get("userAvatar");
            // The user id becomes the push alias, renewed on every resume.
            JPushInterface.setAlias(getApplicationContext(), PUSH_ALIAS, HttpUtil.USER_ID);
            checkRelatedElder();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    private void checkRelatedElder(){
        // Only a failed reply whose message contains the token-failure text leads to Logout;
        // successful replies and other failures are ignored, and transport errors just show a
        // toast.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/getLinkElderList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId",HttpUtil.USER_ID)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MainTabActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if(!response.isSuccess()){
                            if(response.getMessage().contains("token 验证失败")){
                                Logout(MainTabActivity.this);
                            }
                        }

                    }
                });
    }
    /**
     * Clears saved user data, opens login with the expiredtoken extra, then finishes this
     * activity; NEW_TASK is added because act is typed as a plain Context.
     */
    public void Logout(Context act){
        DataUtil.removeUserData(act);
        Intent intent = new Intent(act,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("expiredtoken",true);
        act.startActivity(intent);
        finish();
    }

    public void onViewClicked(View view) {
        // Each case picks a tab by tag, clears every highlight through updataTab, then highlights
        // only the tapped item's icon and text; for example, tapping layout_2 shows tag THREE, the
        // ApplyDetailActivity tab.
        switch (view.getId()) {
            case R.id.layout_0:
                mHost.setCurrentTabByTag("ONE");
                updataTab();
                iv0.setSelected(true);
                tv0.setSelected(true);
                break;
            case R.id.layout_1:
                mHost.setCurrentTabByTag("TWO");
                updataTab();
                iv1.setSelected(true);
                tv1.setSelected(true);
                break;
            case R.id.layout_2:
                mHost.setCurrentTabByTag("THREE");
                updataTab();
                iv2.setSelected(true);
                tv2.setSelected(true);
                break;
            case R.id.layout_3:
                mHost.setCurrentTabByTag("FOUR");
                updataTab();
                iv3.setSelected(true);
                tv3.setSelected(true);
                break;
            case R.id.layout_map:
                mHost.setCurrentTabByTag("MAP");
                updataTab();
                ivMap.setSelected(true);
                tvMap.setSelected(true);
                break;
        }
    }

    /**
     * Deselects all five icon and text pairs, so after the caller selects its own pair exactly one
     * item appears active.
     */
    private void updataTab() {
        iv0.setSelected(false);
        tv0.setSelected(false);
        iv1.setSelected(false);
        tv1.setSelected(false);
        ivMap.setSelected(false);
        tvMap.setSelected(false);
        iv2.setSelected(false);
        tv2.setSelected(false);
        iv3.setSelected(false);
        tv3.setSelected(false);
    }

    /**
     * Inner class so it can reach drawerLayout; null intents and any other action are ignored.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if (DRAWER_LAYOUT_OPEN_ACTION.equals(action)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        }
    }

}
