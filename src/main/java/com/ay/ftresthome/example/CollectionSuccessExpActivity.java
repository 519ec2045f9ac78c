/*
 * Extends the face SDK's collection-success screen so that returning home also destroys the
 * capture activity named by the inherited mDestroyType, then finishes itself.
 */
package com.ay.ftresthome.example;

import android.os.Bundle;
import android.view.View;

import com.ay.ftresthome.MyApplication;

public class CollectionSuccessExpActivity extends com.baidu.idl.face.platform.ui.CollectionSuccessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 采集成功-返回首页
     */
    @Override
    public void onReturnHome(View view) {
        super.onReturnHome(view);

        // 销毁Activity
        if ("FaceLivenessExpActivity".equals(mDestroyType)) {
            MyApplication.destroyActivity("FaceLivenessExpActivity");
        }
        if ("FaceDetectExpActivity".equals(mDestroyType)) {
            MyApplication.destroyActivity("FaceDetectExpActivity");
        }
        finish();
    }
}
