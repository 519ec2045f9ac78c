/*
 * Shows a refreshable vertical list of records fetched for the current user from a remote
 * endpoint. onCreate connects the list to authBeanList through AuthAdapter, and getData then posts
 * the user id with the shared headers behind a blocking progress dialog. On success, getData
 * replaces the list contents and notifies the adapter. A fetch happens on start, on
 * pull-to-refresh, and when a new intent carries refresh=true. A failure message containing the
 * token-verification text logs the user out instead of showing a toast.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.AuthAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.AuthBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.views.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AuthDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter is given this same list instance. getData changes it in place rather than
     * reassigning it, so the adapter always sees the current rows.
     */
    private List<AuthBean> authBeanList = new ArrayList<>();
    private AuthAdapter authAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_detail);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a divider between the vertical rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        authAdapter = new AuthAdapter(this, authBeanList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(authAdapter);
        // The first load starts before the pull-to-refresh listener is registered.
        getData();
        initRefresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when the sender set the boolean extra "refresh" to true. A missing extra
        // defaults to false.
        if (intent.getBooleanExtra("refresh", false)) getData();
    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
                // Ends the refresh animation after a fixed 1000 ms delay, not when the request
                // completes.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    private void getData() {
        // The last argument makes the dialog non-cancelable, so the user cannot dismiss it. It
        // closes only in the error callback or the response callback. Each getData call opens its
        // own dialog.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null,
                "请稍候...", false, false);
        OkHttpUtils.post().url("http://203.0.113.195:8088/api/gold/getAllRecode")
                .addParams("userId", HttpUtil.USER_ID)
                .headers(HttpUtil.getHeaders())
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // Shows the exception's localized message. The list keeps its previous contents.
                Toast.makeText(AuthDetailActivity.this,
                        e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final JsonResponse response, int id) {
                // Runs on the UI thread because it touches the dialog, the toast and the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // On failure, a token-verification message triggers Logout and stops here.
                        // Any other message is shown as a toast. In both cases the list is left
                        // unchanged.
                        if (response.isSuccess() != true) {
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(AuthDetailActivity.this);
                                return;
                            }
                            Toast.makeText(AuthDetailActivity.this,
                                    response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The contents are replaced rather than appended, so repeated refreshes do
                        // not duplicate rows.
                        authBeanList.clear();
                        authBeanList.addAll(JSONArray.parseArray(response.getData(), AuthBean.class));
                        Log.e("devuser", "申请认证老人数据: " + response.getData());
                        authAdapter.notifyDataSetChanged();

                    }
                });

            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back icon is handled here, and it closes the activity.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
