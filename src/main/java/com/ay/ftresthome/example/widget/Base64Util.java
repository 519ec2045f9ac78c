/*
 * Encodes bytes as a single-line Base64 string; NO_WRAP drops the line breaks Android would
 * otherwise insert.
 */
package com.ay.ftresthome.example.widget;

import android.util.Base64;

/**
 * Base64 工具类
 */
public class Base64Util {
    public static String encode(byte[] from) {
        return Base64.encodeToString(from, Base64.NO_WRAP);
    }
}
