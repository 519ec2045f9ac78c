/*
 * Checks 18-character ID numbers and derives the birth date, age and sex from them. Every method
 * that reads a birth date goes through the private birthday parser. That parser returns null for
 * anything it cannot read, and each public caller turns that null into its own fallback: a
 * message, 0, or "".
 */
package com.ay.ftresthome.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 18位居民身份证号码的校验, 以及从号码中取出生日期、年龄和性别
 */
public class IDCardUtil {
    /**
     * There is one weight for each of the first 17 digits. The weighted sum mod 11 indexes into
     * CHECK_CODES to give the expected 18th character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 号码有效时返回 "YES", 否则返回原因
     */
    public static String IDCardValidate(String idNo) {
        // The checks run in order: length, digits, birth date, checksum. The first failure returns
        // its message.
        if (idNo == null || idNo.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // Only the first 17 characters must be digits. The 18th may be a digit or X.
        if (!idNo.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        Date birthday = birthday(idNo);
        // A date later than now is rejected, as well as one that cannot be parsed.
        if (birthday == null || birthday.after(new Date())) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // For example, if all 17 digits were 1, the sum would equal the weight total of 100.
            // Then 100 % 11 = 1, so the expected last character is CHECK_CODES.charAt(1), which is
            // '0'.
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x match 'X'.
        if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "YES";
    }

    /**
     * 周岁年龄; 号码中读不出生日时为 0
     */
    public static int getAgeByIdCard(String idNo) {
        Date birthday = birthday(idNo);
        if (birthday == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // The year difference drops by one until this year's birthday arrives. Born in month 6 on
        // day 15 and checked in month 6 on day 10, the age is one less. On day 15 it is not
        // reduced.
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * birthday (yyyy-MM-dd), age, sexCode (1 男, 2 女)
     */
    public static Map<String, String> getBirAgeSex(String idNo) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", extractYearMonthDayOfIdCard(idNo));
        map.put("age", String.valueOf(getAgeByIdCard(idNo)));
        // The digit at index 16 decides sex: even gives "2", odd gives "1". A null number, or one
        // that is not 18 characters long, also gives "1".
        map.put("sexCode", idNo != null && idNo.length() == 18 && (idNo.charAt(16) - '0') % 2 == 0 ? "2" : "1");
        return map;
    }

    /**
     * 出生日期 yyyy-MM-dd; 号码中读不出时为空串
     */
    public static String extractYearMonthDayOfIdCard(String idNo) {
        Date birthday = birthday(idNo);
        return birthday == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(birthday);
    }

    private static Date birthday(String idNo) {
        // Indexes 6 to 13 hold the birth date as yyyyMMdd.
        if (idNo == null || idNo.length() != 18 || !idNo.substring(6, 14).matches("\\d{8}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects month 13 or day 32, instead of rolling them into the next month
        // or year.
        format.setLenient(false);
        try {
            return format.parse(idNo.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
