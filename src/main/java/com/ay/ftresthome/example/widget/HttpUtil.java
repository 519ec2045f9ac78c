/*
 * Sends POST requests to the face cloud and reads the replies. post swaps the FACE_CLOUD prefix
 * for FACE_CLOUD_URL, adds the token as a query parameter, writes the UTF-8 body and then hands
 * the connection to read. AuthService uses read for its GET as well.
 */
package com.ay.ftresthome.example.widget;

import com.ay.ftresthome.constant.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 百度人脸云的请求
 */
public class HttpUtil {

    public static String post(String requestUrl, String accessToken, String contentType, String params)
            throws Exception {
        // When face.cloud.url is unset both constants are equal and the URL is unchanged; when it
        // is set, URLs built from FACE_CLOUD go to the configured host.
        String url = requestUrl.replace(AppConstants.FACE_CLOUD, AppConstants.FACE_CLOUD_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?access_token=" + accessToken).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setDoOutput(true);
        // try-with-resources closes the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.getBytes("UTF-8"));
        }
        return read(connection);
    }

    /**
     * 读出回复的内容
     */
    static String read(HttpURLConnection connection) throws Exception {
        // For an HTTP error status getInputStream throws, so the exception reaches the caller;
        // finally still disconnects.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded all at once, so a multi-byte UTF-8 character split across two
            // buffer reads stays intact.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
