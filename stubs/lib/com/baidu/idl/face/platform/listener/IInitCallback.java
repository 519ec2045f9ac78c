/* Stand-in for the Baidu face SDK's start-up callback (an SDK that can't be had here). */
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
