/*
 * Shows one service order and drives its payment and evaluation. onCreate either takes a ready
 * Order from the "order" extra and fills the screen at once, or parses the "task" extra, fetches
 * the full order, and fills the screen when a MyHandler delivers the parsed result. initUI maps
 * the order status to labels and to which buttons are enabled, and onClick dispatches on the same
 * status values. After an evaluation the order is fetched again. A local receiver, registered in
 * onCreate and removed in onDestroy, also refetches whenever a payment success is broadcast.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.R;
import com.ay.ftresthome.alipay.Alipay;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Order;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.LogUtil;
import com.ay.ftresthome.views.EvaluateSheet;
import com.ay.ftresthome.views.PaySheet;
import com.ay.ftresthome.wxpay.WXPay;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OrderDetailActivity";
    /**
     * Message code that hands a freshly fetched Order to MyHandler; it shares the value 0 with
     * CASH, but the two are used in unrelated places.
     */
    private static final int UPDATE_UI = 0;
    /**
     * Codes 0 to 5 are the payType values that initUI turns into labels; any other number shows
     * the unfinished-order label.
     */
    private static final int CASH = 0;//现金
    private static final int CARD = 1;//刷卡
    private static final int ALIPAY = 2;//支付宝
    private static final int WXPAY = 3;//微信
    private static final int ONLINE = 4;//在线支付
    private static final int EWALLET = 5;//电子钱包

    private TextView mTextNum, mTextType, mTextContent, mTextElderName;
    private TextView mTextAddress, mTextServiceTime, mTextPayType, mTextPayMoney, mTextDetail;
    private Button mBtnDistance, mBtnMulti;
    private Order mOrder;
    private MyReceiver mReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Static so that getHandler can expose it outside the class; each onCreate replaces it with a
     * handler bound to the newest instance.
     */
    private static MyHandler mHandler;
    public static MyHandler getHandler() {
        return mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_order);
        mHandler = new MyHandler(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "task" extra carries a JSON order that is fetched again in full before anything is
        // shown, while the "order" extra is treated as already complete.
        if (getIntent().hasExtra("task")) {
            mOrder = JSON.parseObject(getIntent().getStringExtra("task"), Order.class);
            getOrderDetail();
        } else {
            mOrder = (Order) getIntent().getSerializableExtra("order");
            initUI();
        }
        // Only the payment-success action is registered, so the evaluation-success broadcast this
        // class sends is not received here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tz.ftresthome.ORDER_PAY_SUCCESS");
        mReceiver = new MyReceiver();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Used by the first load, by the receiver and by the refresh after an evaluation. Only the
        // id is sent, so mOrder must hold at least its id.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/task/getTaskInfo")
                .headers(HttpUtil.getHeaders())
                .addParams("id", mOrder.getId() + "")
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(OrderDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(OrderDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The parsed order is passed in a message rather than applied here, so
                        // initUI runs from the handler's message loop.
                        Order order = JSON.parseObject(response.getData(), Order.class);
                        Message message = new Message();
                        message.what = UPDATE_UI;
                        message.obj = order;
                        // A new MyHandler is created here instead of reusing mHandler; it still
                        // holds only a weak reference to this activity.
                        new MyHandler(OrderDetailActivity.this).sendMessage(message);
                    }
                });
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // The views are looked up on every call because initUI runs again after each refetch; the
        // same layout gives back the same views.
        mTextNum = findViewById(R.id.text_order_num);
        mTextType = findViewById(R.id.text_service_type);
        mTextContent = findViewById(R.id.text_service_content);
        mTextElderName = findViewById(R.id.text_elder_name);
        mTextAddress = findViewById(R.id.text_service_address);
        mTextServiceTime = findViewById(R.id.text_service_time);
        mTextPayType = findViewById(R.id.text_pay_type);
        mTextPayMoney = findViewById(R.id.text_pay_money);
        mTextDetail = findViewById(R.id.text_content_detail);

        mBtnDistance = findViewById(R.id.btn_distance);
        mBtnMulti = findViewById(R.id.btn_multi);

        mTextNum.setText(mOrder.getNumber());
        mTextType.setText(mOrder.getServiceType());
        mTextContent.setText(mOrder.getServiceName());
        mTextElderName.setText(mOrder.getElderName());
        mTextAddress.setText(mOrder.getServiceAddress());
        mTextServiceTime.setText(mOrder.getServiceTime());
        // payType is a numeric string, and Integer.valueOf throws NumberFormatException if it is
        // not a number. Example: "3" gives the WeChat label, while "7" gives the unfinished label.
        if (mOrder.getPayType() != null) {
            int payType = Integer.valueOf(mOrder.getPayType());
            String strPay;
            if (payType == CASH) {
                strPay = "现金";
            } else if (payType == CARD) {
                strPay = "刷卡";
            } else if (payType == ALIPAY) {
                strPay = "支付宝";
            } else if (payType == WXPAY) {
                strPay = "微信";
            } else if (payType == ONLINE) {
                strPay = "在线支付";
            } else if (payType == EWALLET) {
                strPay = "电子钱包";
            } else {
                strPay = "订单未完成";
            }
            mTextPayType.setText(strPay);
        } else {
            mTextPayType.setText("订单未完成");
        }
        String strMoney;
        // Status 2 to 7 shows the amount as an estimate and 8 or above as a final amount; lower
        // statuses always show none. Example: money 30 reads 预计30元 at status 5 and 30元 at status
        // 9.
        if (mOrder.getStatus() > 1 && mOrder.getStatus() < 8) {
            if (mOrder.getMoney() != null) {
                strMoney = "预计" + mOrder.getMoney() + "元";
            } else {
                strMoney = "暂无";
            }
        } else if (mOrder.getStatus() >= 8) {
            strMoney = mOrder.getMoney() != null ? mOrder.getMoney() + "元" : "暂无";
        } else {
            strMoney = "暂无";
        }
        mTextPayMoney.setText(strMoney);
        mTextDetail.setText(mOrder.getContent());

        // Status 7 is excluded from the range 5 to 7, so the distance button is enabled only for 5
        // and 6.
        if (mOrder.getStatus() >= 5 && mOrder.getStatus() < 8 && mOrder.getStatus() != 7) {
            mBtnDistance.setBackground(getResources().getDrawable(R.drawable.bg_order_enabled));
            mBtnDistance.setEnabled(true);
        } else {
            mBtnDistance.setBackground(getResources().getDrawable(R.drawable.bg_order_disabled));
            mBtnDistance.setEnabled(false);
        }
        // The listener is set even when the button is disabled; a disabled button delivers no
        // clicks, so onClick sees only enabled ones.
        mBtnDistance.setOnClickListener(this);

        // Statuses 8, 9 and 10 make one button pay, evaluate or view the evaluation; onClick
        // branches on the same three values.
        if (mOrder.getStatus() == 8) {
            mBtnMulti.setEnabled(true);
            mBtnMulti.setBackground(getResources().getDrawable(R.drawable.bg_order_enabled));
            mBtnMulti.setText("支付该工单");
        } else if (mOrder.getStatus() == 9) {
            mBtnMulti.setEnabled(true);
            mBtnMulti.setBackground(getResources().getDrawable(R.drawable.bg_order_enabled));
            mBtnMulti.setText("评价该工单");
        } else if (mOrder.getStatus() == 10) {
            mBtnMulti.setEnabled(true);
            mBtnMulti.setBackground(getResources().getDrawable(R.drawable.bg_order_enabled));
            mBtnMulti.setText("查看评价");
        } else {
            mBtnMulti.setBackground(getResources().getDrawable(R.drawable.bg_order_disabled));
            mBtnMulti.setEnabled(false);
        }
        mBtnMulti.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this activity as their listener, so the identity of the clicked view
        // picks the action.
        if (v == mBtnDistance) {
            Intent intent = new Intent(this, DistanceActivity.class);
            intent.putExtra("order", mOrder);
            startActivity(intent);
        } else if (v == mBtnMulti) {
            if (mOrder.getStatus() == 8) {
                PaySheet.show(this, mOrder, new PaySheet.OnSelectPayWay() {
                    @Override
                    public void onSelect(int pay) {
                        // PaySheet reports 0 for Alipay and 1 for WeChat; any other value does
                        // nothing.
                        if (pay == 0) {
                            alipay();
                        } else if (pay == 1) {
                            wxpay();
                        }
                    }
                });
            } else if (mOrder.getStatus() == 9) {
                EvaluateSheet.show(this, new EvaluateSheet.OnEvaluate() {
                    @Override
                    public void onEvaluate(BottomDialog dialog, float rating, String content) {
                        if (rating == 0) {
                            Toast.makeText(OrderDetailActivity.this, "请您为该订单打分", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Example: 112 characters produce a message saying 12 are too many;
                        // exactly 100 characters pass.
                        if(content.length() > 100) {
                            Toast.makeText(OrderDetailActivity.this, "您已超过" + (content.length() - 100) +
                                    "个字,请删除一些文字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LogUtil.i(TAG, rating + "," + content);
                        // The float rating is truncated to an int. So 3.5 becomes 3, and 0.5
                        // becomes 0, which requestEvaluate rejects even though it passed the zero
                        // check above. The sheet closes right away, before the request finishes.
                        requestEvaluate((int) rating, content);
                        dialog.dismiss();
                    }
                });
            } else if (mOrder.getStatus() == 10) {
                Intent intent = new Intent(this, EvaluateDetailActivity.class);
                intent.putExtra("order", mOrder);
                startActivity(intent);
            }
        }
    }

    /**
     * 在线支付：支付宝
     */
    private void alipay() {
        Alipay.payFor(OrderDetailActivity.this, mOrder, new Alipay.OnResult() {
            @Override
            public void onFinished(final boolean isSuccess) {
                // runOnUiThread keeps the toast and the button change on the main thread, whatever
                // thread calls onFinished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            Toast.makeText(OrderDetailActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
                            // The local status moves to 9 at once, so the multi button opens the
                            // evaluation sheet even before any refetch. The broadcast also reaches
                            // this activity's own receiver, which fetches the order again.
                            mBtnMulti.setText("评价该工单");
                            mOrder.setStatus(9);
                            sendPaySuccessBroadcast();
                        } else {
                            Toast.makeText(OrderDetailActivity.this, "支付失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 在线支付：微信
     */
    private void wxpay() {
        // No result is handled here; after a WeChat payment this screen updates only if the
        // payment-success broadcast arrives.
        WXPay wxPay = new WXPay(this);
        wxPay.payFor(mOrder);
    }

    /**
     * 评价
     */
    private void requestEvaluate(int rating, String content) {
        if (rating <= 0) {
            Toast.makeText(this, "请为服务评星!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The user cannot cancel the dialog, and both callbacks dismiss it first.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);

        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/task/evaluateTask")
                .headers(HttpUtil.getHeaders())
                .addParams("id", mOrder.getId() + "")
                .addParams("level", rating + "")
                .addParams("comment", content)
                .addParams("creatorId", HttpUtil.USER_ID)
                .addParams("creatorName", HttpUtil.USER_PHONE)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(OrderDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        progressDialog.dismiss();
                        if (!response.isSuccess()) {
                            Toast.makeText(OrderDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(OrderDetailActivity.this, "评价成功!", Toast.LENGTH_SHORT).show();
                        // Refetching replaces mOrder, so the status and buttons follow the server
                        // after the evaluation; other listeners are then told through a local
                        // broadcast.
                        getOrderDetail();
                        sendEvaluateSuccessBroadcast();
                    }
                });
    }

    /**
     * 支付成功后的广播
     */
    private void sendPaySuccessBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // This action string must match the IntentFilter set in onCreate for this screen's own
        // receiver to refetch.
        Intent successIntent = new Intent("com.tz.ftresthome.ORDER_PAY_SUCCESS");
        localBroadcastManager.sendBroadcast(successIntent);
    }

    /**
     * 评价成功后的广播
     */
    private void sendEvaluateSuccessBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent successIntent = new Intent("com.tz.ftresthome.ORDER_EVALUATE_SUCCESS");
        localBroadcastManager.sendBroadcast(successIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, later payment broadcasts would
        // still call getOrderDetail on a destroyed activity.
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OrderDetailActivity> mActivity;

        MyHandler(OrderDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetailActivity orderDetailActivity = mActivity.get();
            switch (msg.what) {
                case UPDATE_UI:
                    // The Order from the message replaces the current one before initUI redraws
                    // the screen from it.
                    orderDetailActivity.mOrder = (Order) msg.obj;
                    orderDetailActivity.initUI();
                    break;
            }
        }
    }

    /**
     * An inner class, so that on each payment-success broadcast it can call the enclosing
     * activity's getOrderDetail.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "接收到广播");
            getOrderDetail();
        }
    }
}
