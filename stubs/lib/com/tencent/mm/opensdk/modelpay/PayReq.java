/* Stand-in for the WeChat SDK's payment request (see WXAPIFactory). */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String extData;
}
