/*
 * Stand-in for IDCardCamera's camera screen (see IDCardCamera): a camera is a device, so the shutter
 * button copies the image file named by the system property stub.camera.image as the taken picture.
 */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take();
            }
        });
        setContentView(shutter);
    }

    private void take() {
        String source = System.getProperty("stub.camera.image");
        File picture = new File(getCacheDir(), "idCard" + getIntent().getIntExtra("take_type", 1) + ".jpg");
        try {
            Files.copy(new File(source).toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, picture.getAbsolutePath()));
        } catch (Exception e) {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
