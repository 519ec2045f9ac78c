package com.ay.ftresthome.example.widget;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.constant.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取得百度 AI 云的 access_token, 存入 AppConstants.access_token
 */
public class AuthService {
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 阻塞调用, 须在子线程中执行; 失败时返回 null
     */
    public static String getAuth() {
        try {
            String body = request(AppConstants.FACE_CLOUD_URL + "/oauth/2.0/token?grant_type=client_credentials&client_id="
                    + API_KEY + "&client_secret=" + SECRET_KEY, null);
            AppConstants.access_token = JSON.parseObject(body).getString("access_token");
            return AppConstants.access_token;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * GET (form 为 null 时) 或以表单 POST, 返回应答正文
     */
    static String request(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
