/*
 * Builds a URL-encoded order string from the order's number, amount and service type plus the
 * server notify address, then runs the Alipay SDK's blocking payV2 call on a new thread. The
 * result is reduced to one boolean for OnResult, so callers that touch views must switch to the UI
 * thread themselves.
 */
package com.ay.ftresthome.alipay;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.ay.ftresthome.model.Order;

import java.util.Map;

/**
 * 支付宝支付: 支付在后台线程进行, 结果回调也在该线程
 */
public class Alipay {
    private static final String NOTIFY_URL = "http://203.0.113.10:8088/api/serviceObject/pay/alipayNotify";

    public interface OnResult {
        void onFinished(boolean isSuccess);
    }

    public static void payFor(final Activity activity, Order order, final OnResult onResult) {
        // Each value goes through Uri.encode so that an '&' or '=' inside an order field cannot
        // break the key=value pairs.
        final String orderInfo = "out_trade_no=" + Uri.encode(order.getNumber())
                + "&total_amount=" + Uri.encode(order.getMoney())
                + "&subject=" + Uri.encode(order.getServiceType())
                + "&notify_url=" + Uri.encode(NOTIFY_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only a resultStatus of exactly "9000" counts as success; any other status, or a
                // missing key (null), reports false.
                onResult.onFinished("9000".equals(result.get("resultStatus")));
            }
        }).start();
    }
}
