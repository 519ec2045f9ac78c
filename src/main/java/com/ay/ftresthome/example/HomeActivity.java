/*
 * Entry screen for face collection: it sets a single liveness action, configures the face SDK and
 * initializes it with a license file, and calls AuthService.getAuth on a worker thread. Capture
 * starts only after the user has ticked the agreement box and initialization has reported success.
 * The AuthBean from the launching intent is passed on as the data extra to whichever capture
 * activity starts. addActionLive has to run before initLicense, because setFaceConfig copies
 * MyApplication.livenessList into the SDK config.
 */
package com.ay.ftresthome.example;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.ftresthome.MyApplication;
import com.ay.ftresthome.R;
import com.ay.ftresthome.example.widget.AuthService;
import com.ay.ftresthome.model.AuthBean;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.BaseActivity;
import com.baidu.idl.face.platform.ui.FaceHomeAgreementActivity;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Written only inside UI-thread runnables posted by the init callbacks and read in onClick, so
     * a click that comes before a callback sees false.
     */
    private boolean mIsInitSuccess;
    private CheckBox isCheckBox;
    private AuthBean authBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        authBean = (AuthBean) getIntent().getSerializableExtra("data");

        mContext = this;
        // Order matters: the liveness list must be filled before initLicense copies it into the
        // config.
        addActionLive();
        initView();
        initLicense();

        // getAuth runs on its own thread so onCreate does not wait for it; its result is not
        // checked here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();
    }

    /**
     * 添加默认的活体动作
     */
    private void addActionLive() {
        // Clearing first means that repeated onCreate calls leave exactly one action, head turn
        // left or right.
        MyApplication.livenessList.clear();
        MyApplication.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
    }

    /**
     * 初始化证书
     */
    private void initLicense() {
        // Dismissed in both SDK callbacks, on the callback thread rather than inside the posted
        // runnables.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "正在初始化...", false, false);
        dialog.show();

        // Called before initialize, so the SDK already holds these settings when initialization
        // starts.
        setFaceConfig();
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(mContext, "YOUR_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "初始化成功");
                                // Set on the UI thread so that onClick, which also runs there,
                                // sees the new value.
                                mIsInitSuccess = true;
                            }
                        });

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                                showToast("初始化失败 = " + errCode + ", " + errMsg);
                                // After a failed init the start button keeps showing the
                                // initializing message; initLicense is called only from onCreate,
                                // so nothing here retries.
                                mIsInitSuccess = false;
                            }
                        });

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 初始化控件
     */
    private void initView() {
        isCheckBox = findViewById(R.id.is_check_box);
        TextView face_agreement = findViewById(R.id.face_agreement);
        face_agreement.setOnClickListener(this);
        Button but_start_gather = findViewById(R.id.but_start_gather);
        but_start_gather.setOnClickListener(this);
    }

    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 人脸置信度（0-1）
        config.setNotFaceValue(0.6F);
        // The later call wins, so the face confidence threshold in effect is 0.3, not 0.6.
        config.setNotFaceValue(0.3F);
        // 模糊度
        config.setBlurnessValue(0.3F);
        // 光照
        config.setBrightnessValue(82.0F);
        // 人脸遮挡范围 （0-1）
        config.setOcclusionValue(0.5F);
        // 人脸pitch,yaw 角度
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        // 闭眼阈值
        config.setEyeClosedValue(0.7F);
        // 设置照片采集张数
        config.setCacheImageNum(3);
        // 设置开启口罩检测
        config.setOpenMask(true);
        config.setMaskValue(0.7F);
        // 设置活体动作
        config.setLivenessTypeList(MyApplication.livenessList);
        // 设置动作是否随机
        config.setLivenessRandom(MyApplication.isLivenessRandom);
        // 设置提示音
        config.setSound(MyApplication.isOpenSound);
        config.setScale(1.0F);
        // 裁剪高度
        config.setCropHeight(640);
        // 人脸框放大比例
        config.setEnlargeRatio(1.5F);
        // 设置加密类型
        config.setSecType(0);
        // Writes back the same object fetched from the manager, once all fields are set.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.face_agreement) {
            Intent intentStatus = new Intent(mContext, FaceHomeAgreementActivity.class);
            startActivity(intentStatus);
        }
        if (v.getId() == R.id.but_start_gather) { //进入认证
            // The checks run in order, agreement checkbox first and then SDK init; either failure
            // shows a toast and returns without starting capture.
            if (!isCheckBox.isChecked()) {
                showToast("请先同意《人脸验证协议》");
                return;
            }
            if (!mIsInitSuccess) {
                showToast("初始化中，请稍候...");
                return;
            }
           startCollect();
        }
    }


    /**
     * 活体采集入口
     */
    public void startCollect() {
        // MyApplication.isActionLive picks the action-liveness capture or plain detection; both
        // get the same AuthBean under the data key.
        if (MyApplication.isActionLive) {
            Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
            intent.putExtra("data",authBean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, FaceDetectExpActivity.class);
            intent.putExtra("data",authBean);
            startActivity(intent);
        }
    }


    private void showToast(String text) {
        // Created with empty text and filled in by setText, giving a short toast with the given
        // message.
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

}
