package com.ay.ftresthome.example.widget;

import android.util.Base64;

import com.ay.ftresthome.constant.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;

/**
 * 百度 AI 云的身份证识别(正面)
 */
public class Idcard {

    /**
     * 阻塞调用, 须在子线程中执行; 返回识别结果的 JSON 文本, 失败时返回 null
     */
    public static String idcard(String imagePath) {
        try {
            File file = new File(imagePath);
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            for (int read = 0; read < bytes.length; ) {
                read += in.read(bytes, read, bytes.length - read);
            }
            in.close();
            String image = URLEncoder.encode(Base64.encodeToString(bytes, Base64.NO_WRAP), "UTF-8");
            return AuthService.request(AppConstants.FACE_CLOUD_URL + "/rest/2.0/ocr/v1/idcard?access_token="
                    + AppConstants.access_token, "id_card_side=front&image=" + image);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
