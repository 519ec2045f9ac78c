/*
 * Input checks that mark a failure with a Toast and a false result, plus a random numeric code
 * generator and a backslash stripper.
 */
package com.ay.ftresthome.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Random;

public class TextUtil {

    public static boolean isPhone(Context context, String phone) {
        // The number must be a leading 1 followed by ten more digits, 11 in all. Spaces or a
        // country prefix make it fail.
        if (phone == null || !phone.matches("1\\d{10}")) {
            Toast.makeText(context, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isPassword(Context context, String password) {
        // The length must be 6 to 16 inclusive. The characters themselves are not checked.
        if (password == null || password.length() < 6 || password.length() > 16) {
            Toast.makeText(context, "密码长度为6-16位!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 生成 len 位数字验证码
     */
    public static String generateCode(int len) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each digit is drawn independently from 0 to 9, so leading zeros can occur. A len of
            // 0 gives "".
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 所有输入框都不能为空
     */
    public static boolean validateEditText(Context context, EditText... editTexts) {
        for (EditText editText : editTexts) {
            // It stops at the first empty field, so only that field gets the error marker.
            if (TextUtils.isEmpty(editText.getText())) {
                editText.setError("不能为空!");
                Toast.makeText(context, "请填写完整!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public static String removeBackslash(String text) {
        // Every backslash is removed, so escaped quotes such as \" become plain quotes.
        return text == null ? null : text.replace("\\", "");
    }
}
