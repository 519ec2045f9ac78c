/*
 * Serializes any object to JSON through one shared Gson instance that is reused on every call.
 */
package com.ay.ftresthome.example.widget;

import com.google.gson.Gson;

/**
 * Json 工具类
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
