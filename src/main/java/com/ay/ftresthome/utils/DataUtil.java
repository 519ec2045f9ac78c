/*
 * Stores the logged-in user's four values in a private SharedPreferences file, and reads or clears
 * them. Whether a user counts as logged in depends only on userId being present.
 */
package com.ay.ftresthome.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存登录用户
 */
public class DataUtil {
    private static final String USER_DATA = "user_data";
    private static final String[] KEYS = {"userId", "appToken", "userPhone", "userAvatar"};

    public static void saveUserData(Context context, Map<String, String> data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE).edit();
        for (String key : KEYS) {
            // A key missing from the map stores null, which Android treats as removing that key.
            editor.putString(key, data.get(key));
        }
        // apply writes to disk asynchronously, so this method returns before the data is
        // persisted.
        editor.apply();
    }

    /**
     * 未登录时返回 null
     */
    public static Map<String, String> loadUserData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        // Only userId is checked. The other keys read as "" when absent.
        if (sp.getString("userId", null) == null) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        for (String key : KEYS) {
            data.put(key, sp.getString(key, ""));
        }
        return data;
    }

    public static void removeUserData(Context context) {
        context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
