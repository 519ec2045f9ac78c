/* Stand-in for the Baidu map SDK (see BaiduMap): which gestures the map takes. */
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scrollEnabled = true;
    boolean rotateEnabled = true;
    boolean overlookingEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollEnabled = enabled;
        rotateEnabled = enabled;
        overlookingEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingEnabled = enabled;
    }
}
