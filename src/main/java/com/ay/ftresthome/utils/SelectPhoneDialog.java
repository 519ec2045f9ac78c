/*
 * Dialog with a two-choice layout. Callers attach a click handler to each choice through the two
 * setters.
 */
package com.ay.ftresthome.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ay.ftresthome.R;

/**
 * 选择图片来源的对话框: 拍照或从相册选择
 */
public class SelectPhoneDialog extends Dialog {

    public SelectPhoneDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select_phone);
    }

    /**
     * Each call looks up its view in the layout set by the constructor and replaces any earlier
     * listener.
     */
    public void setCameraSelectListner(View.OnClickListener listener) {
        findViewById(R.id.tv_camera).setOnClickListener(listener);
    }

    public void setPhotoSelctListner(View.OnClickListener listener) {
        findViewById(R.id.tv_photo).setOnClickListener(listener);
    }
}
