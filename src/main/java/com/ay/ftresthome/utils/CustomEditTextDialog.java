/*
 * Dialog that sets its layout in the constructor, then exposes the text field and attaches caller
 * click handlers to its two buttons.
 */
package com.ay.ftresthome.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ay.ftresthome.R;

/**
 * 输入身份证号码的对话框: "查询" 与 "添加" 两个按钮由调用者设置
 */
public class CustomEditTextDialog extends Dialog {
    private EditText editText;

    public CustomEditTextDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit_text);
        // The field is looked up once, after setContentView. Looking it up earlier would find
        // nothing.
        editText = findViewById(R.id.edit_text);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Each setter looks up its button on every call and replaces any listener set before.
     */
    public void setOnSureListener(View.OnClickListener listener) {
        findViewById(R.id.btn_sure).setOnClickListener(listener);
    }

    public void setOnAddListener(View.OnClickListener listener) {
        findViewById(R.id.btn_add).setOnClickListener(listener);
    }
}
