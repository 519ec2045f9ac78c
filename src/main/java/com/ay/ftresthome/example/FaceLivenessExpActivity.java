/*
 * Wraps the liveness face capture screen. onCreate registers it with MyApplication under its class
 * name. When capture completes it stores the base64 face in the IntentUtils singleton and starts
 * CollectionSuccessActivity, passing its name as destroyType and forwarding the "data" extra it
 * was started with.
 */
package com.ay.ftresthome.example;

import android.content.Intent;
import android.os.Bundle;

import com.ay.ftresthome.MyApplication;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;

/**
 * 活体人脸采集, 采集到的人脸交给 CollectionSuccessActivity 比对
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addDestroyActivity(this, "FaceLivenessExpActivity");
    }

    @Override
    protected void onDetectCompletion(String base64Face) {
        // The face goes through the singleton rather than the intent, so CollectionSuccessActivity
        // must read it from IntentUtils.
        IntentUtils.getInstance().setBitmap(base64Face);
        Intent intent = new Intent(this, CollectionSuccessActivity.class);
        // Same string as the one registered in onCreate, which lets the next screen identify this
        // one.
        intent.putExtra("destroyType", "FaceLivenessExpActivity");
        intent.putExtra("data", getIntent().getSerializableExtra("data"));
        startActivity(intent);
    }
}
