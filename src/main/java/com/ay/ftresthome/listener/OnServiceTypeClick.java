/*
 * Callback passing a clicked ServiceType, its position and the Button tapped.
 */
package com.ay.ftresthome.listener;

import android.widget.Button;

import com.ay.ftresthome.model.ServiceType;

public interface OnServiceTypeClick {
    void onClick(int position, ServiceType serviceType, Button button);
}
