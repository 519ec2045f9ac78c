/*
 * Keeps the current user's values in mutable static fields and builds request headers from the id
 * and the token.
 */
package com.ay.ftresthome.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前登录用户的信息与请求头
 */
public class HttpUtil {
    public static String USER_ID = "";
    public static String APP_TOKEN = "";
    public static String USER_PHONE = "";
    public static String USER_AVATAR = "";

    /**
     * 每次返回新的请求头, 调用者可以继续添加
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // A null field is sent as "", so neither header value is ever null.
        headers.put("appToken", APP_TOKEN == null ? "" : APP_TOKEN);
        headers.put("userId", USER_ID == null ? "" : USER_ID);
        return headers;
    }
}
