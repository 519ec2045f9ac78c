/*
 * Requests a client-credentials OAuth token from AppConstants.FACE_CLOUD_URL and reads
 * access_token from the JSON reply. The token is cached in the static AppConstants.access_token,
 * which Idcard later passes to HttpUtil.post.
 */
package com.ay.ftresthome.example.widget;

import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.constant.AppConstants;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取得百度人脸云的 access_token
 */
public class AuthService {
    /**
     * 百度云应用的 API Key 与 Secret Key
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 取得 token 并存入 AppConstants.access_token; 失败时返回 null
     */
    public static String getAuth() {
        try {
            URL url = new URL(AppConstants.FACE_CLOUD_URL + "/oauth/2.0/token?grant_type=client_credentials"
                    + "&client_id=" + API_KEY + "&client_secret=" + SECRET_KEY);
            // Blocking network call, so it must run off the Android main thread.
            String result = HttpUtil.read((HttpURLConnection) url.openConnection());
            // A JSON reply without access_token stores and returns null; a non-JSON reply throws
            // before this assignment and leaves the old token in place.
            AppConstants.access_token = JSONObject.parseObject(result).getString("access_token");
            return AppConstants.access_token;
        } catch (Exception e) {
            e.printStackTrace();
            // Any network or parse failure ends here and returns null, and the previously cached
            // token is kept.
            return null;
        }
    }
}
