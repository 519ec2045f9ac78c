/*
 * Fetches the current user's list of records, shows them in a list and shows the sum of their
 * amounts above it. onCreate binds the views, builds the list and its pull-to-refresh in
 * initRecycleView, then calls getData; each swipe calls getData again. getData posts the user id,
 * and on success it refills applyListBeanList in place, so the adapter built around that same list
 * only needs notifyDataSetChanged. The total in tvTotalMoney is recomputed from the whole list on
 * every successful load.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.ApplyAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.ApplyListBean;
import com.ay.ftresthome.utils.BigDecimalUtils;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ApplyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_select_elder)
    SwipeRefreshLayout refreshSelectElder;
    /**
     * One list instance shared with applyAdapter from initRecycleView onward; getData changes it
     * only with clear and addAll, because reassigning it would leave the adapter showing the old
     * list.
     */
    private List<ApplyListBean> applyListBeanList=new ArrayList<>();
    private ApplyAdapter applyAdapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        // Binding has to run before initRecycleView, which uses recyclerView and
        // refreshSelectElder.
        ButterKnife.bind(this);
        initRecycleView();
        getData();
    }

    private void initRecycleView() {
        refreshSelectElder = findViewById(R.id.refresh_select_elder);
        refreshSelectElder.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // A swipe reloads the whole list; onError and onResponse in getData both stop the spinner.
        refreshSelectElder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration line = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        line.setDrawable(getResources().getDrawable(R.drawable.divider_back));//列表分割线
        recyclerView.addItemDecoration(line);
        // The adapter keeps the reference to applyListBeanList, so later changes to that list show
        // up once it is notified.
        applyAdapter = new ApplyAdapter(this,applyListBeanList);
        recyclerView.setAdapter(applyAdapter);
    }

    private void getData() {
        // Shown with cancelable false, so the user cannot dismiss it; onError and onResponse both
        // cancel it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/sendTotalList");
        // Sends the shared headers and the current user id as form fields; the outcome arrives in
        // onError or onResponse of the JsonCallBack.
        postFormBuilder.headers(HttpUtil.getHeaders())
                .addParams("userId",HttpUtil.USER_ID)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshSelectElder.setRefreshing(false);
                dialog.cancel();
                Toast.makeText(ApplyDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                dialog.cancel();
                refreshSelectElder.setRefreshing(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed response returns here without touching the list or total; a
                        // message containing the token text logs the user out through Logout, and
                        // any other message is shown as a toast.
                        if (!response.isSuccess()) {
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(ApplyDetailActivity.this);
                            } else {
                                Toast.makeText(ApplyDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null data payload leaves the previous list and total on screen
                                // and only shows a toast.
                                if (response.getData()!=null) {
                                    // Clearing before addAll makes each load replace the rows
                                    // rather than append to them.
                                    applyListBeanList.clear();
                                    applyListBeanList.addAll(JSONArray.parseArray(response.getData(),ApplyListBean.class));
                                    if (applyListBeanList != null && !applyListBeanList.isEmpty()) {
                                        applyAdapter.notifyDataSetChanged();

                                        // Sum all amounts, blank amounts count as zero
                                        String sum = "0";
                                        // For amounts "12.50", "" and "3.25" the loop adds 12.50,
                                        // then 0, then 3.25 to the running string through
                                        // BigDecimalUtils.add with 2 as the third argument, and
                                        // the result is shown with a ¥ prefix.
                                        for (int i=0;i<applyListBeanList.size();i++){
                                            String money = TextUtils.isEmpty(applyListBeanList.get(i).getTotalMoney()) ? "0" : applyListBeanList.get(i).getTotalMoney();
                                            sum= BigDecimalUtils.add(sum, money,2);
                                        }
                                        tvTotalMoney.setText("¥"+sum);
                                    } else {
                                        // An empty array leaves tvTotalMoney at the text from the
                                        // previous load.
                                        Toast.makeText(ApplyDetailActivity.this, "没有津贴数据", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(ApplyDetailActivity.this, "没有津贴数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
