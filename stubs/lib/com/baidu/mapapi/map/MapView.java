/*
 * Stand-in for the Baidu map SDK's map view (see BaiduMap): draws nothing. Once laid out it tells the map's
 * loaded callback; a finger drag moves the map's centre (a gesture status change) unless gestures are off.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean loaded;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(() -> {
                if (map.loadedCallback != null) {
                    map.loadedCallback.onMapLoaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.uiSettings.scrollEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && (event.getX() != downX || event.getY() != downY)) {
            // At zoom z the world is 256 * 2^z pixels wide; dragging moves the centre against the finger.
            MapStatus status = map.getMapStatus();
            double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
            LatLng target = new LatLng(status.target.latitude + (event.getY() - downY) * degreesPerPixel,
                    status.target.longitude - (event.getX() - downX) * degreesPerPixel);
            map.change(MapStatusUpdateFactory.newLatLng(target), BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
        }
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
