/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a payment service that cannot be had here.
 * It answers unpaid (resultStatus "6001", the payer left) unless a test sets paid; then it does what Alipay's
 * server does on a paid trade: it posts the trade to the order string's notify_url, and answers "9000".
 * The order string is "key=value" pairs joined by "&", values URL-encoded.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PayTask {
    /** Set to true by tests alone: the payer pays. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Blocks until the payment ends; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        Uri trade = Uri.parse("pay://trade?" + orderInfo);
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            return result;
        }
        FormBody notice = new FormBody.Builder()
                .add("out_trade_no", trade.getQueryParameter("out_trade_no"))
                .add("total_amount", trade.getQueryParameter("total_amount"))
                .add("trade_status", "TRADE_SUCCESS")
                .build();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(trade.getQueryParameter("notify_url"))
                    .post(notice).build()).execute().close();
        } catch (Exception e) {
            // the notice is the merchant server's concern; the payer has paid all the same
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }
}
