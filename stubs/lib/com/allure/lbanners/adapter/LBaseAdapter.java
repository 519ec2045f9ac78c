/* Stand-in for LMBanners' page adapter (see LMBanners). */
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

public interface LBaseAdapter<T> {
    View getView(LMBanners banner, Context context, int position, T data);
}
