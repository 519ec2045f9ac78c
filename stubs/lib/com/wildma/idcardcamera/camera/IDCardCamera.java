/*
 * Stand-in for IDCardCamera (com.wildma.idcardcamera, not served by any registry): opens the stand-in
 * CameraActivity, which takes its picture from the image file named by the stub.camera.image setting;
 * only the members the app calls.
 */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x11;
    static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** Takes a picture of the card's side (TYPE_IDCARD_FRONT or TYPE_IDCARD_BACK); the result comes with that request code. */
    public void openCamera(int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("take_type", type), type);
    }

    /** The taken picture's path from the result, or "" without one. */
    public static String getImagePath(Intent data) {
        return data == null || data.getStringExtra(IMAGE_PATH) == null ? "" : data.getStringExtra(IMAGE_PATH);
    }
}
