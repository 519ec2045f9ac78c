/*
 * Lists the elders linked to the signed-in user and handles each row action the adapter reports
 * through OnElderItemClick. The list is fetched from the server on every onResume, so edits made
 * in AddOldManActivity show up on return. A delete asks for confirmation, calls the server,
 * notifies MainActivity's handler, and then fetches the list again. Failed responses appear as
 * toasts, except a token failure, which logs the user out.
 */
package com.ay.ftresthome.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.MainActivity;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.ElderItemAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.listener.OnElderItemClick;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.views.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我关联的老人; 以 flag_apply 打开时, 点选老人即申请高龄津贴
 */
public class ElderListActivity extends BaseActivity implements OnElderItemClick {
    /**
     * Base path for every request here; each call appends an endpoint name, and the health report
     * URL is built from it too.
     */
    private static final String URL = "http://203.0.113.10:8088/api/serviceObject/linkElder/";

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Elder> mElderList = new ArrayList<>();
    private ElderItemAdapter mElderAdapter;
    /**
     * Read from the "flag_apply" extra; changes what tapping a row's detail does.
     */
    private boolean flagApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elder_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        flagApply = getIntent().getBooleanExtra("flag_apply", false);
        RecyclerView listElder = findViewById(R.id.list_elder);
        listElder.setLayoutManager(new LinearLayoutManager(this));
        listElder.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mElderAdapter = new ElderItemAdapter(mElderList, false, this);
        mElderAdapter.setOnElderItemClick(this);
        listElder.setAdapter(mElderAdapter);
        findViewById(R.id.btn_add_elder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ElderListActivity.this, AddOldManActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes the rows after returning from the add or
        // edit screen.
        requestElderList();
    }

    private void requestElderList() {
        OkHttpUtils.post()
                .url(URL + "getLinkElderList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures show the exception text, and the list keeps
                        // its previous rows.
                        Toast.makeText(ElderListActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            // The server reports an expired token through its message text; Logout
                            // then clears stored user data and opens the login screen.
                            if (response.getMessage().contains("token 验证失败"))
                                Logout(ElderListActivity.this);
                            else
                                Toast.makeText(ElderListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mElderList.clear();
                        // parseArray maps the data JSON array to Elder objects, after which the
                        // adapter redraws every row.
                        mElderList.addAll(JSONArray.parseArray(response.getData(), Elder.class));
                        mElderAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onEditClick(int position, Elder elder) {
        startActivity(new Intent(this, AddOldManActivity.class).putExtra("elder", elder));
    }

    @Override
    public void onItemDetailClick(int position, Elder elder) {
        if (flagApply) {
            // 津贴申请: 已有申请记录时为重新申请
            startActivity(new Intent(this, ApplyNewActivity.class).putExtra("elder", elder)
                    .putExtra("updateflag", !TextUtils.isEmpty(elder.getStatus1())));
            return;
        }
        // Outside apply mode the detail tap opens the add screen with isHasData true, whereas the
        // edit action passes the elder without that flag.
        startActivity(new Intent(this, AddOldManActivity.class).putExtra("elder", elder).putExtra("isHasData", true));
    }

    @Override
    public void onWalletClick(int position, Elder elder) {
        startActivity(new Intent(this, WalletActivity.class).putExtra("elder", elder));
    }

    @Override
    public void onDeleteClick(int position, final Elder elder) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定删除老人" + elder.getElderName() + "吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only after the user confirms.
                        requestDeleteElder(elder);
                    }
                })
                .show();
    }

    private void requestDeleteElder(final Elder elder) {
        OkHttpUtils.post()
                .url(URL + "deleteLinkElder")
                .headers(HttpUtil.getHeaders())
                .addParams("id", String.valueOf(elder.getId()))
                .addParams("userId", HttpUtil.USER_ID)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ElderListActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(ElderListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ElderListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // 下单页面已选择该老人时重置订单
                        if (MainActivity.getHandler() != null) {
                            MainActivity.getHandler().obtainMessage(MainActivity.DELETE_ELDER, elder).sendToTarget();
                        }
                        // Refetching instead of removing the row locally keeps the list in step
                        // with the server.
                        requestElderList();
                    }
                });
    }

    @Override
    public void onHealthReportClick(int position, Elder elder) {
        // The report page loads from the server with the elder id as a query parameter, for
        // example healthReport?elderId=42.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("data", URL + "healthReport?elderId=" + elder.getId())
                .putExtra("title", elder.getElderName() + "的健康报告"));
    }

    @Override
    public void onQRCodeClick(int position, Elder elder) {
        ImageView ivQRCode = new ImageView(this);
        ivQRCode.setAdjustViewBounds(true);
        // 240 dp converted to pixels through the screen density, for example 480 px at density
        // 2.0; the int cast drops any fraction.
        ivQRCode.setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
        // Glide fills the dialog's image from the elder's qrcode value asynchronously, so the
        // dialog may appear before the image does.
        Glide.with(this).load(elder.getQrcode()).into(ivQRCode);
        new AlertDialog.Builder(this)
                .setTitle(elder.getElderName() + "的二维码")
                .setView(ivQRCode)
                .setPositiveButton("关闭", null)
                .show();
    }

    @Override
    public void onYiKaTong(int position, Elder elder) {
        // Passes only the elder's id, not the whole Elder.
        startActivity(new Intent(this, Cartoon_Activity.class).putExtra("elderId", elder.getId()));
    }
}
