package com.ay.ftresthome.utils;

/**
 * 机构评分
 */
public class OrgUtil {
    /**
     * 好评率(0-100)折算为星级(0-5颗, 半星为单位)
     */
    public static float getStarCount(float percent) {
        float stars = Math.max(0, Math.min(100, percent)) / 20;
        return Math.round(stars * 2) / 2f;
    }
}
