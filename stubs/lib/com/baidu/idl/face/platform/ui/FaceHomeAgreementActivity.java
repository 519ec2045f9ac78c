/* Stand-in for the Baidu face SDK UI's agreement screen (an SDK that can't be had here): it shows the agreement. */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.widget.TextView;

public class FaceHomeAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("人脸验证协议");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("人脸验证协议：采集的人脸图像仅用于本次身份认证，与登记照片比对后不作他用。");
        setContentView(text);
    }
}
