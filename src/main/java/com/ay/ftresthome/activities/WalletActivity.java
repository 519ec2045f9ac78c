/*
 * Shows an elder's wallet: the balance, fetched once from the server, and a paged list of orders
 * that grows on load-more and resets on swipe-to-refresh. onCreate sets up the list, adapter and
 * listeners, then calls refresh. refresh sets pageNum to 1 and clears mOrderList before
 * getConsumeRecord asks for that page, while loadmore raises pageNum first. mOrderList is shared
 * with WalletRecordAdapter, so each change to it is followed by notifyDataSetChanged. Tapping a
 * row opens OrderDetailActivity with that Order.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.WalletRecordAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.Order;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.views.RecyclerViewDivider;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WalletActivity extends BaseActivity {

    /**
     * Sent as the page length, so with pageNum 3 the request asks for the third block of 10
     * records.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The same list instance is handed to the adapter and changed in place, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private List<Order> mOrderList = new ArrayList<>();

    private WalletRecordAdapter mAdapter;

    /**
     * A 1-based index of the last page requested: refresh sets it to 1, loadmore raises it before
     * the request, and a network error steps it back.
     */
    private int pageNum = 1;

    private TextView mTvBalance;

    private UltimateRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Needs an Elder extra under "elder". Its name builds the title and its card number is
        // sent to the balance query.
        Elder elder = (Elder) getIntent().getSerializableExtra("elder");
        actionBar.setTitle(elder.getElderName() + "的" + getResources().getString(R.string.e_wallet));
        mTvBalance = findViewById(R.id.text_balance);
        getWalletBalance(elder.getElderCardNo());
        mRecyclerView = findViewById(R.id.list_record);
        mRecyclerView.enableDefaultSwipeRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setDefaultSwipeToRefreshColorScheme(getResources().getColor(R.color.colorAccent));
        mRecyclerView.reenableLoadmore();
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter = new WalletRecordAdapter(mOrderList);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadmore();
            }
        });

        mAdapter.setOnWalletRecordClick(new WalletRecordAdapter.OnWalletRecordClick() {

            @Override
            public void onClick(Order order) {
                Intent intent = new Intent(WalletActivity.this, OrderDetailActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
            }
        });

        // The first page is requested only after the adapter and listeners are in place, so the
        // response has a list to fill.
        refresh();

    }

    private void loadmore() {
        // Raised before the request because getConsumeRecord reads pageNum; after page 1 this asks
        // for page 2.
        ++pageNum;
        getConsumeRecord();
    }

    private void refresh() {
        pageNum = 1;
        // Clearing and notifying before the request empties the screen at once and keeps page 1
        // from being appended after the old rows.
        mOrderList.clear();
        mAdapter.notifyDataSetChanged();
        getConsumeRecord();
    }

    private void getWalletBalance(String idcard) {
        // A modal, non-cancelable dialog blocks the screen until either callback dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/serviceAdmin/pay/getIdealMoney")
                .headers(HttpUtil.getHeaders())
                .addParams("idcardno", idcard)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toast.makeText(WalletActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                dialog.dismiss();
                if (!response.isSuccess()) {
                    Toast.makeText(WalletActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The data is parsed as a JSON object, and its "balance" field is shown after
                    // a yuan sign; a balance of 12.5 shows as ¥12.5.
                    final JSONObject json = JSON.parseObject(response.getData());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvBalance.setText(String.format("¥%s", json.getString("balance")));
                        }
                    });

                }
            }
        });
    }

    private void getConsumeRecord() {
        // Requests one page of orders for HttpUtil.USER_ID using pageNum and PAGE_SIZE, with fixed
        // status and payType filters. Results are appended to mOrderList.
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/serviceObject/task/getTaskList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("pageNum", pageNum + "")
                .addParams("status", String.valueOf(2))
                .addParams("length", PAGE_SIZE + "")
                .addParams("payType", String.valueOf(5))
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner is stopped in both callbacks so it never keeps running after the
                // request ends.
                mRecyclerView.setRefreshing(false);
                // Undoes the increment from loadmore so the next load-more asks for the same page
                // again.
                --pageNum;
                Toast.makeText(WalletActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                mRecyclerView.setRefreshing(false);
                if (!response.isSuccess()) {
                    Toast.makeText(WalletActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    List<Order> list = JSON.parseArray(response.getData(), Order.class);
                    // A null or empty page adds nothing, and the list stays as it was.
                    if (list != null && !list.isEmpty()) {
                        mOrderList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
