/*
 * Decimal arithmetic on amounts given as Strings, done with BigDecimal.
 */
package com.ay.ftresthome.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算
 */
public class BigDecimalUtils {

    /**
     * 两数相加, 结果保留 scale 位小数 (四舍五入)
     */
    public static String add(String v1, String v2, int scale) {
        // For example, add("1.005", "2", 2) gives 3.005, which HALF_UP rounds to "3.01".
        // Non-numeric text throws NumberFormatException.
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
