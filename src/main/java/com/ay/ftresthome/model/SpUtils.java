/*
 * Wraps one private SharedPreferences file named "app" with static typed read and write helpers,
 * each opening the file from the given Context on every call. Reads fall back to a fixed default
 * or the caller's own. Writes go through commit(), which saves to disk synchronously on the
 * calling thread.
 */
package com.ay.ftresthome.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static final String spFileName = "app";

    public static String getString(Context context, String key) {
        // A missing key yields the empty string; reading a key stored under another type throws
        // ClassCastException.
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() blocks until written and returns whether it succeeded, but that result is
        // discarded here.
        editor.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * A null defValue is unboxed for the platform call and throws NullPointerException; putBoolean
     * below has the same rule for its value.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        // -1 is returned for a missing key, so a stored -1 and an absent key look the same;
        // getLong behaves the same way.
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

}
