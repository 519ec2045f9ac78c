/*
 * Shows short toasts through the context held by an instance. getInstanc returns a new instance on
 * every call rather than reusing one.
 */
package com.ay.ftresthome.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils getInstanc(Context context) {
        return new ToastUtils(context);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
