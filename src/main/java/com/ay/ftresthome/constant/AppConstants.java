package com.ay.ftresthome.constant;

/**
 * 全局常量
 */
public class AppConstants {
    /**
     * 百度人脸云的地址; 设置 face.cloud.url 可以改用别的地址 (默认即此地址)
     */
    public static final String FACE_CLOUD = "https://aip.baidubce.com";
    public static final String FACE_CLOUD_URL = System.getProperty("face.cloud.url", FACE_CLOUD);

    /**
     * 百度人脸云的 access_token, 由 AuthService.getAuth() 取得
     */
    public static String access_token;

    /**
     * 待认证老人登记的照片地址
     */
    public static String confirm_photo;
}
