/*
 * Shows one tab of the user's orders in a paged pull-to-refresh list and handles each row's
 * buttons. newInstance stores the tab index, onCreateView reads it as the status sent to
 * getTaskList, and requestOrders loads pages of PAGE_SIZE, replacing the list on page 1 and
 * appending otherwise. Row callbacks open detail screens, confirm a cancellation, choose Alipay or
 * WeChat payment, or collect a rating. send posts cancel and evaluate requests and on success
 * either broadcasts an event or reloads every OrderListFragment in the same FragmentManager.
 * pageNum is shared state: load-more advances it and refresh resets it.
 */
package com.ay.ftresthome.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.DistanceActivity;
import com.ay.ftresthome.activities.EvaluateDetailActivity;
import com.ay.ftresthome.activities.OrderDetailActivity;
import com.ay.ftresthome.adapters.OrderAdapter;
import com.ay.ftresthome.alipay.Alipay;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Order;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.views.EvaluateSheet;
import com.ay.ftresthome.views.PaySheet;
import com.ay.ftresthome.wxpay.WXPay;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;
import okhttp3.Call;

/**
 * 订单列表的一页: 0 未完成, 1 待付款, 2 待评价, 3 全部
 */
public class OrderListFragment extends Fragment implements OrderAdapter.OnButtonClick {
    private static final String ARG_INDEX = "index";
    /**
     * Used both as the page length sent to the server and as the test for further pages: a full
     * page of 10 re-enables load-more, a shorter page marks the end.
     */
    private static final int PAGE_SIZE = 10;
    private static final String TASK_URL = "http://203.0.113.10:8088/api/serviceObject/task/";
    /**
     * Local broadcast actions: PAY_SUCCESS is sent after an Alipay payment succeeds and
     * EVALUATE_SUCCESS after an evaluation is accepted.
     */
    private static final String PAY_SUCCESS = "com.tz.ftresthome.ORDER_PAY_SUCCESS";
    private static final String EVALUATE_SUCCESS = "com.tz.ftresthome.ORDER_EVALUATE_SUCCESS";

    /**
     * Tab index read from the arguments and sent as the "status" parameter.
     */
    private int mIndex;
    /**
     * 1-based number of the next page to request.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list object, so clear and addAll show up after
     * notifyDataSetChanged.
     */
    private List<Order> mOrderList = new ArrayList<>();
    private OrderAdapter mAdapter;
    private UltimateRecyclerView mRecyclerView;

    /**
     * Putting the index in the arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(int index) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Read without a null check, so the fragment must be created through newInstance.
        mIndex = getArguments().getInt(ARG_INDEX);
        mRecyclerView = view.findViewById(R.id.list_order);
        mRecyclerView.enableDefaultSwipeRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setDefaultSwipeToRefreshColorScheme(getResources().getColor(R.color.colorAccent));
        mAdapter = new OrderAdapter(mOrderList);
        mAdapter.setOnButtonClick(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Moves to the next page; requestOrders copies the value before sending.
                pageNum++;
                requestOrders();
            }
        });
        // The first load happens as soon as the view is built.
        resetList();
        return view;
    }

    /**
     * 重新加载第一页
     */
    public void resetList() {
        // Page 1 makes the response clear the list before adding rows.
        pageNum = 1;
        requestOrders();
    }

    private void requestOrders() {
        // A copy of the page is taken so the callback decides between clearing and appending using
        // the page this request asked for, even if pageNum changes while the request is in flight.
        final int page = pageNum;
        // Load-more stays off while the request runs so scrolling cannot start a second one; only
        // a full page turns it back on.
        mRecyclerView.disableLoadmore();
        OkHttpUtils.post()
                .url(TASK_URL + "getTaskList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("pageNum", page + "")
                .addParams("status", mIndex + "")
                .addParams("length", PAGE_SIZE + "")
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh spinner stops on both error and response.
                        mRecyclerView.setRefreshing(false);
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        mRecyclerView.setRefreshing(false);
                        if (!response.isSuccess()) {
                            // Shows the server message, which is "" rather than null when the
                            // reply has none.
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<Order> list = JSON.parseArray(response.getData(), Order.class);
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        mOrderList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // For example, 10 rows re-enable load-more, while 7 rows leave it off
                        // because that page was the last.
                        if (list.size() == PAGE_SIZE) {
                            mRecyclerView.reenableLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onDetailClick(Order order) {
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("order", order));
    }

    @Override
    public void onDistanceClick(Order order) {
        startActivity(new Intent(getActivity(), DistanceActivity.class).putExtra("order", order));
    }

    @Override
    public void onOrderCancel(final Order order) {
        // "否" only closes the dialog; "是" sends the cancel request.
        new AlertDialog.Builder(getActivity())
                .setMessage("确定要取消该订单吗?")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No broadcast is given, so on success send reloads every order tab.
                        send(OkHttpUtils.post().url(TASK_URL + "cancelTask")
                                .addParams("id", order.getId() + ""), "订单已取消", null);
                    }
                }).show();
    }

    @Override
    public void onMultiClick(final Order order) {
        // The order's status picks the action: one value opens the payment sheet, one the rating
        // sheet, one the evaluation details; any other status does nothing.
        if (order.getStatus() == 8) {
            PaySheet.show(getActivity(), order, new PaySheet.OnSelectPayWay() {
                @Override
                public void onSelect(int pay) {
                    // 0 pays with Alipay and 1 with WeChat; any other value is ignored.
                    if (pay == 0) {
                        alipay(order);
                    } else if (pay == 1) {
                        new WXPay(getActivity()).payFor(order);
                    }
                }
            });
        } else if (order.getStatus() == 9) {
            EvaluateSheet.show(getActivity(), new EvaluateSheet.OnEvaluate() {
                @Override
                public void onEvaluate(BottomDialog dialog, float rating, String content) {
                    // A rating of 0 means no stars were chosen; the request is not sent and the
                    // dialog stays open.
                    if (rating == 0) {
                        Toast.makeText(getActivity(), "请您为该订单打分", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The toast reports the excess; for example, 105 characters reports 5.
                    if (content.length() > 100) {
                        Toast.makeText(getActivity(), "您已超过" + (content.length() - 100) +
                                "个字,请删除一些文字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cast to int truncates the rating, so 3.5 is sent as 3.
                    send(OkHttpUtils.post().url(TASK_URL + "evaluateTask")
                            .addParams("id", order.getId() + "")
                            .addParams("level", (int) rating + "")
                            .addParams("comment", content)
                            .addParams("creatorId", HttpUtil.USER_ID)
                            .addParams("creatorName", HttpUtil.USER_PHONE), "评价成功!", EVALUATE_SUCCESS);
                    // The dialog closes right after the request is sent, before the server
                    // replies.
                    dialog.dismiss();
                }
            });
        } else if (order.getStatus() == 10) {
            startActivity(new Intent(getActivity(), EvaluateDetailActivity.class).putExtra("order", order));
        }
    }

    private void alipay(Order order) {
        // Alipay reports on its background thread, so the toast and the broadcast are posted to
        // the UI thread.
        Alipay.payFor(getActivity(), order, new Alipay.OnResult() {
            @Override
            public void onFinished(final boolean isSuccess) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), isSuccess ? "支付成功!" : "支付失败!", Toast.LENGTH_SHORT).show();
                        if (isSuccess) {
                            LocalBroadcastManager.getInstance(getActivity())
                                    .sendBroadcast(new Intent(PAY_SUCCESS));
                        }
                    }
                });
            }
        });
    }

    /**
     * 取消或评价订单: 成功后发出广播, 没有广播时重新加载各页
     */
    private void send(PostFormBuilder builder, final String success, final String broadcast) {
        // Adds the auth headers to whichever builder the caller passed, then builds and runs the
        // request.
        builder.headers(HttpUtil.getHeaders())
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getActivity(), success, Toast.LENGTH_SHORT).show();
                        // A broadcast takes the place of the reload, which is why the method
                        // returns here.
                        if (broadcast != null) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(broadcast));
                            return;
                        }
                        // Walks every fragment in this FragmentManager and resets each order tab,
                        // including this one.
                        for (Fragment fragment : getFragmentManager().getFragments()) {
                            if (fragment instanceof OrderListFragment) {
                                ((OrderListFragment) fragment).resetList();
                            }
                        }
                    }
                });
    }
}
