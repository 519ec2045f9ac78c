package com.ay.ftresthome.constant;

/**
 * 全局常量与运行时共享的值
 */
public class AppConstants {
    /**
     * 百度 AI 云的地址; 设置 face.cloud.url 可指向别处
     */
    public static final String FACE_CLOUD_URL = System.getProperty("face.cloud.url", "https://aip.baidubce.com");
    /**
     * 百度 AI 云的 access_token, 由 AuthService.getAuth() 取得
     */
    public static String access_token;
    /**
     * 认证时比对用的登记照片
     */
    public static String confirm_photo;
}
