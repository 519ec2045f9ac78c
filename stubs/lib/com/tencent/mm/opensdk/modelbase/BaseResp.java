/* Stand-in for the WeChat SDK's response (see WXAPIFactory): errCode 0 is done, -2 the user left. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
