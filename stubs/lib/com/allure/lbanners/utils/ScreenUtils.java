/* Stand-in for LMBanners' ScreenUtils (see LMBanners). */
package com.allure.lbanners.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
