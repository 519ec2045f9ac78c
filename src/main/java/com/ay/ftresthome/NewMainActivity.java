/*
 * An activity that shows a picture carousel, a message list and a row of tiles that open other
 * screens. onCreate binds the views, starts the request for carousel pictures and creates an image
 * folder on external storage. The picture request always ends in initBanner, whether it succeeds
 * or fails, and initBanner falls back to one bundled image when no pictures came back. onResume
 * copies the saved user's id, token, phone and avatar into HttpUtil's static fields and then
 * requests messages; the later ID-card lookup reads those same fields. The first tile opens an
 * ID-number dialog, which checks the number and the holder's age before asking the server for the
 * elder's record.
 */
package com.ay.ftresthome;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allure.lbanners.LMBanners;
import com.allure.lbanners.utils.ScreenUtils;
import com.ay.ftresthome.activities.AuthDetailActivity;
import com.ay.ftresthome.activities.BaseActivity;
import com.ay.ftresthome.activities.ElderListActivity;
import com.ay.ftresthome.activities.FindIdAddActivity;
import com.ay.ftresthome.activities.NewsListActivity;
import com.ay.ftresthome.adapters.LocalDownImgAdapter;
import com.ay.ftresthome.adapters.LocalImgAdapter;
import com.ay.ftresthome.adapters.NewsAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.ElderfindBean;
import com.ay.ftresthome.model.GuidePicBean;
import com.ay.ftresthome.model.NewDetailBean;
import com.ay.ftresthome.utils.CustomEditTextDialog;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.IDCardUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.ay.ftresthome.utils.VersionUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewMainActivity extends BaseActivity {
    @BindView(R.id.layout_item_1)
    LinearLayout layoutItem1;
    @BindView(R.id.layout_item_2)
    LinearLayout layoutItem2;
    @BindView(R.id.layout_item_3)
    LinearLayout layoutItem3;
    @BindView(R.id.layout_item_4)
    LinearLayout layoutItem4;
    @BindView(R.id.newmain_text)
    TextView newmain_text;
    @BindView(R.id.view_splite)
    View viewSplite;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_new)
    RecyclerView recycleNew;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.layout_help)
    LinearLayout layoutHelp;
    @BindView(R.id.layout_guide)
    LinearLayout layoutGuide;
    @BindView(R.id.layout_item)
    LinearLayout layoutItem;
    @BindView(R.id.lbanner)
    LMBanners mLBanners;

    /**
     * Absolute path of an "ay_image" folder under the external storage root, ending in a slash;
     * onCreate creates it if it is missing.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    /**
     * Carousel pictures from the server. The list starts empty, and the parse in getPicUrl may
     * replace it with null, so initBanner checks for both.
     */
    private List<GuidePicBean> guidePicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Binding must happen before getPicUrl, because that request's callbacks reach initBanner,
        // which uses mLBanners.
        ButterKnife.bind(this);
        getPicUrl();
        //创建文件夹
        final File file = new File(sdFile);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders on the way.
            file.mkdirs();
        }
    }

    /**
     * Skips the check once the user has chosen "don't remind again", which stores
     * check_update=true in the version_update preferences. VersionUtil returns a string: empty
     * means there is no update, and any other value is used as the address to open.
     */
    public void checkVersion() {
        SharedPreferences preferences = this.getSharedPreferences("version_update", Activity.MODE_PRIVATE);
        boolean ignoreCheck = preferences.getBoolean("check_update", false);
        if (ignoreCheck) {
            return;
        }
        VersionUtil.checkUpdate(this, new VersionUtil.CheckResult() {
            @Override
            public void onCheck(final String result) {
                Log.d("check-result", result);
                // An empty result shows nothing; any other result builds a dialog with three
                // buttons.
                if (!result.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
                    builder.setTitle("检测到新版本,是否更新?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The positive button passes the result string as the data URI of an
                            // ACTION_VIEW intent, so whichever app handles that URI opens it.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(result));
                            startActivity(intent);
                        }
                    });
                    // Cancel only closes the dialog and leaves the preference unset, so the check
                    // runs again on the next call.
                    builder.setNegativeButton("取消", null);
                    builder.setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Once this is stored as true, every later checkVersion call returns
                            // at its first check; apply writes the change in the background.
                            SharedPreferences preferences = NewMainActivity.this.getSharedPreferences("version_update", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("check_update", true);
                            editor.apply();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * 网络请求获取图片地址
     */
    private void getPicUrl() {
        // Every outcome, including a network error, ends in initBanner, so the carousel is always
        // configured, with the bundled image as the fallback.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088/advertisement/advertisement/bootpages/list?purpose=2")
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        initBanner();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        // guidePicList is replaced only by a successful response that carries
                        // data; otherwise it stays empty and initBanner shows the fallback image.
                        if (response.isSuccess() && (response.getData() != null)) {
                            guidePicList = JSONArray.parseArray(response.getData(), GuidePicBean.class);
                            if (guidePicList != null && !guidePicList.isEmpty()) {
                                getImageWidthHeight(guidePicList.get(0).getImageFile());//获取第一张图的长和宽
                            }
                        }
                        initBanner();
                    }
                });
    }

    /**
     * 获取图片的长和宽
     */
    public static int[] getImageWidthHeight(String path) {
        Log.d("path", ":" + path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeFile reads only the image header and fills outWidth and outHeight
        // without allocating pixels. For a 1080×450 file the method returns {1080, 450}; if the
        // file cannot be decoded, both values are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Log.d("width-height", options.outWidth + ":" + options.outHeight);
        return new int[]{options.outWidth, options.outHeight};
    }


    /**
     * 初始化LBanner
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        // Null and empty are handled the same way: one bundled image through LocalImgAdapter.
        // Otherwise each GuidePicBean's imageFile string becomes one page, in server order,
        // through LocalDownImgAdapter.
        if (guidePicList == null || guidePicList.isEmpty()) {
            List<Integer> integers = new ArrayList<>();
            integers.add(R.mipmap.iv_welcome);
            // Both branches give the carousel full width and a height of 150 dp, converted to
            // pixels for the screen density (about 450 px at density 3). These RelativeLayout
            // params assume the carousel's parent is a RelativeLayout.
            mLBanners.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(this, 150)));
            mLBanners.setAdapter(new LocalImgAdapter(this), integers);
        } else {
            for (int i = 0; i < guidePicList.size(); i++) {
                list.add(guidePicList.get(i).getImageFile());
            }
            mLBanners.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(this, 150)));
            mLBanners.setAdapter(new LocalDownImgAdapter(this), list);
        }


        mLBanners.isGuide(false);
        mLBanners.setAutoPlay(true);//自动轮播
        mLBanners.setVertical(false);
        // A page change animates for 1000 ms and each page stays 5000 ms (setDurtion below);
        // looping wraps from the last page back to the first.
        mLBanners.setScrollDurtion(1000);
        mLBanners.setCanLoop(true);
        mLBanners.setSelectIndicatorRes(R.drawable.page_indicator_select);
        mLBanners.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        mLBanners.setIndicatorBottomPadding(30);//小红点与底部的距离
        mLBanners.setIndicatorWidth(5);
        mLBanners.setDurtion(5000);
        mLBanners.hideIndicatorLayout();
        mLBanners.showIndicatorLayout();
        mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
    }


    /**
     * ButterKnife attaches this handler to all six ids during bind, and the switch routes each
     * click by view id.
     */
    @OnClick({R.id.layout_item_1, R.id.layout_item_2, R.id.layout_item_3, R.id.layout_item_4, R.id
            .newmain_text, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_item_1:
                // The first tile does not open a screen directly; it goes through the ID-number
                // dialog, which may end in FindIdAddActivity.
                showDialog();
                break;
            case R.id.layout_item_2:
                Intent intent1 = new Intent(this, ElderListActivity.class);
                intent1.putExtra("flag_apply", true);
                startActivity(intent1);
                break;
            case R.id.layout_item_3:
                startActivity(new Intent(this, AuthDetailActivity.class));
                break;
            case R.id.layout_item_4:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.newmain_text:
                // Model_type is a static field on BaseActivity that the other screens share. It is
                // set to 2 before NewMainActivity2 opens, and NewMainActivity2 sets it back to 1
                // when it closes.
                BaseActivity.Model_type = 2;
                startActivity(new Intent(this, NewMainActivity2.class));
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, NewsListActivity.class));
                break;
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so messages reload every time. The user
     * data is copied first because requestNews sends HttpUtil.getHeaders() and requestElder posts
     * HttpUtil.USER_ID. Without saved user data, no request is made and the HttpUtil fields keep
     * their earlier values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> userData = DataUtil.loadUserData(this);
        if (null != userData) {
            HttpUtil.USER_ID = userData.get("userId");
            HttpUtil.APP_TOKEN = userData.get("appToken");
            HttpUtil.USER_PHONE = userData.get("userPhone");
            HttpUtil.USER_AVATAR = userData.get("userAvatar");
            requestNews();
        }
    }

    /**
     * 请求消息
     */
    private void requestNews() {
        // Requests the user's messages with HttpUtil's headers. A network failure shows the
        // exception message as a toast, and a response without data ends with no change.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088/api/gold/getMes")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstanc(NewMainActivity.this).showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (response.getData() == null) {
                            return;
                        } else {
                            Log.d("message", response.getData());
                            // Only code 0 fills the list; a response with any other code is logged
                            // and then ignored.
                            if (response.getCode() == 0) {
                                List<NewDetailBean> list = JSONArray.parseArray(response.getData(), NewDetailBean
                                        .class);

                                // Each response creates a new adapter and layout manager,
                                // replacing the old ones, so repeated onResume calls show one
                                // fresh list instead of adding to it.
                                NewsAdapter adapter = new NewsAdapter(NewMainActivity.this, list);
                                LinearLayoutManager linear = new LinearLayoutManager(NewMainActivity.this);
                                linear.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleNew.setLayoutManager(linear);
                                recycleNew.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    /**
     * 根据身份证号码请求老人信息
     */
    private void requestElder(final String idcard) {
        // Posts the logged-in user id together with the ID number. The result code chooses the
        // outcome: code 1 carries an elder record and opens FindIdAddActivity, another success
        // shows a toast, and anything else shows the server's message.
        Log.e("devuser", "打印userid: " + HttpUtil.USER_ID);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8088/api/gold/findElderAndGoldByIdCardNo")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("idCardNo", idcard)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstanc(NewMainActivity.this).showToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (response.getCode() == 1) {//存在老人数据 并返回
                            // The record is parsed from the data field and sent as an extra
                            // together with isHasData=true and the ID number. putExtra accepts it
                            // only because ElderfindBean is Serializable or Parcelable.
                            ElderfindBean elder = JSONObject.parseObject(response.getData(), ElderfindBean.class);
                            Intent intent = new Intent(NewMainActivity.this, FindIdAddActivity.class);//老人数据展示页面
                            intent.putExtra("elder", elder);//老人数据对象
                            intent.putExtra("isHasData", true);
                            intent.putExtra("idcard", idcard);
                            startActivity(intent);
                        } else if (response.isSuccess()) {
                            ToastUtils.getInstanc(NewMainActivity.this).showToast("老人已关联成功");
                        } else {
                            ToastUtils.getInstanc(NewMainActivity.this).showToast(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Opens an edit-text dialog. Its confirm button validates the number, checks the age and then
     * queries the server; its other button only closes the dialog.
     */
    private void showDialog() {
        final CustomEditTextDialog editDialog = new CustomEditTextDialog(NewMainActivity.this);//根据id查询
        editDialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String idcard = editDialog.getEditText().getText().toString();
                String res = IDCardUtil.IDCardValidate(idcard);
                // IDCardValidate reports a valid number as the string "YES"; any other return
                // counts as invalid, and the dialog stays open for another try.
                if (!"YES".equals(res)) {
                    ToastUtils.getInstanc(NewMainActivity.this).showToast("请输入正确的身份号码");
                    return;
                }
                int age = IDCardUtil.getAgeByIdCard(idcard);
                // Only ages from 79 up pass: an age of 78 shows the age toast and keeps the dialog
                // open, while 79 goes on to requestElder.
                if (age < 79) {
                    ToastUtils.getInstanc(NewMainActivity.this).showToast("津贴申请老人年龄要求大于等于79岁");
                    return;
                }
                requestElder(idcard);//查询老年人信息
                // The dialog closes as soon as the request is sent, before the server answers; the
                // answer then arrives as a toast or a new screen.
                editDialog.dismiss();
            }
        });
        editDialog.setOnAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }
}
