/*
 * Reads and writes int values by key in a named private SharedPreferences file.
 */
package com.ay.ftresthome.utils;

import android.content.Context;

/**
 * 按文件名存取 SharedPreferences 的值
 */
public class SharePreferencesUtils {

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void saveInt(Context context, String fileName, String key, int value) {
        // apply saves asynchronously, but a read in the same process right after already sees the
        // new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
