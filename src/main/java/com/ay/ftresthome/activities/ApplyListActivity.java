/*
 * Shows the paged record history of one person, who is identified by the idCard intent extra, with
 * the idName extra in the title. onCreate binds the views, sets up the list and the
 * SmartRefreshLayout, then loads page 1. Pull-down resets page to 1 and pull-up increments it
 * before calling getData, which posts idCardNo, page and a page size of 10. Page 1 results replace
 * detailBeanList and later pages append to it. When a later page fails or comes back empty, page
 * is stepped back, so the next load-more asks for that same page again.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.ApplyDetailAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.ApplyDetailBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ApplyListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Read once in onCreate from the idCard extra and sent with every page request.
     */
    private String idCardNo;
    private ApplyDetailAdapter applyDetailAdapter;
    /**
     * Shared with applyDetailAdapter and changed only in place, so notifyDataSetChanged is enough
     * to redraw it.
     */
    private List<ApplyDetailBean> detailBeanList = new ArrayList<>();
    /**
     * One-based number of the page last requested; the refresh listeners set it before each
     * request, and getData rolls it back on an error or on an empty later page.
     */
    private int page = 1;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        ButterKnife.bind(this);
        idCardNo = getIntent().getStringExtra("idCard");
        String name = getIntent().getStringExtra("idName");
        // A missing idName extra shows the text "null" before the suffix, since Java string
        // concatenation renders null that way.
        tvName.setText(name + "津贴发放记录");
        initRecyView();
        initRefresh();
        getData();
    }

    private void initRecyView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration line = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        line.setDrawable(getResources().getDrawable(R.drawable.divider_back));//列表分割线
        recyclerView.addItemDecoration(line);
        applyDetailAdapter = new ApplyDetailAdapter(this, detailBeanList);
        recyclerView.setAdapter(applyDetailAdapter);
    }

    private void initRefresh() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, for example from 2 to 3, and getData takes
                // it back to 2 if page 3 fails or is empty; finishLoadMore(1000) closes the footer
                // after that delay, however long the response takes.
                page++;
                getData();
                refreshlayout.finishLoadMore(1000);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler clear the list before adding, so a
                // refresh replaces the rows instead of appending to them.
                page = 1;
                getData();
                refreshlayout.finishRefresh(1000);

            }
        });
    }

    private void getData() {
        // Shown with cancelable false, and both callbacks cancel it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/sendMoneyDetailList");
        postFormBuilder.headers(HttpUtil.getHeaders())
                .addParams("idCardNo", idCardNo)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.cancel();
                // Only pages after the first are rolled back, since page 1 has nothing to return
                // to.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(ApplyListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                dialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccess()) {
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(ApplyListActivity.this);
                            } else {
                                Toast.makeText(ApplyListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null data payload only shows a toast and keeps the rows
                                // already shown.
                                if (response.getData() == null) {
                                    Toast.makeText(ApplyListActivity.this, "没有津贴申领数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    List<ApplyDetailBean> beanList = JSONArray.parseArray(response.getData(), ApplyDetailBean.class);
                                    if (beanList != null && !beanList.isEmpty()) {
                                        // The first page replaces the list, and any later page is
                                        // appended to it.
                                        if (page==1){
                                            detailBeanList.clear();
                                        }

                                        detailBeanList .addAll(beanList);
                                        applyDetailAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty page 1 empties the list on screen; an empty
                                        // later page, say page 4, sets page back to 3 and keeps
                                        // the rows already shown.
                                        if (page==1){
                                            detailBeanList.clear();
                                            applyDetailAdapter.notifyDataSetChanged();
                                            ToastUtils.getInstanc(ApplyListActivity.this).showToast("没有津贴申领数据");
                                        }else {
                                            page--;
                                            ToastUtils.getInstanc(ApplyListActivity.this).showToast("没有更多数据");
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Taps on both iv_back and tvName reach this method, but only iv_back has a case, so a tap on
     * tvName does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tvName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
