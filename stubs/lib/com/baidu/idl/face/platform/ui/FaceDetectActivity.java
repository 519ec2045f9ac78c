/*
 * Stand-in for the Baidu face SDK UI's face capture screen (an SDK and a camera that can't be had here).
 * The camera is the image file named by the system property "stub.camera.image": when the screen shows, its
 * picture is taken as the face and handed, base64 (NO_WRAP), to onDetectCompletion. No file, no face.
 */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FaceDetectActivity extends BaseActivity {
    public static final String CAMERA_IMAGE = "stub.camera.image";
    private TextView tip;
    private boolean captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tip = new TextView(this);
        tip.setText("请把脸移入框内");
        setContentView(tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captured) {
            return;
        }
        try {
            byte[] picture = Files.readAllBytes(Paths.get(System.getProperty(CAMERA_IMAGE, "")));
            captured = true;
            onDetectCompletion(Base64.encodeToString(picture, Base64.NO_WRAP));
        } catch (Exception e) {
            tip.setText("未检测到人脸");
        }
    }

    /** Called with the captured face, base64. */
    protected void onDetectCompletion(String base64Face) {
    }
}
