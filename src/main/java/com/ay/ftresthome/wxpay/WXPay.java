/*
 * Registers the app with the WeChat SDK once per instance. payFor then sends a payment request
 * carrying the order number in extData. The result is delivered to WXPayEntryActivity, not to this
 * class.
 */
package com.ay.ftresthome.wxpay;

import android.content.Context;

import com.ay.ftresthome.model.Order;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 支付结果由 wxapi.WXPayEntryActivity 接收
 */
public class WXPay {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI mApi;

    public WXPay(Context context) {
        mApi = WXAPIFactory.createWXAPI(context, APP_ID);
        mApi.registerApp(APP_ID);
    }

    public void payFor(Order order) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.extData = order.getNumber();
        mApi.sendReq(req);
    }
}
