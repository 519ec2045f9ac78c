/*
 * Receives the WeChat SDK's payment result. onCreate hands the launching intent to the SDK, which
 * reports back through onResp, and the activity finishes at once so it never stays on screen.
 * Error code 0 shows a success toast and sends a local order-paid broadcast; any other code shows
 * a failure toast.
 */
package com.ay.ftresthome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ay.ftresthome.wxpay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXPay.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.tz.ftresthome.ORDER_PAY_SUCCESS"));
        } else {
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
