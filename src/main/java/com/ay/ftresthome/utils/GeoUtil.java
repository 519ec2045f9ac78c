/*
 * Wraps one Baidu GeoCoder in a lazily created shared instance. addressToLocation and
 * locationToAddress start asynchronous lookups. The coder calls back into this object, which
 * forwards the coordinate or the address to one listener slot. Because that slot is shared, a
 * listener set later also receives results of lookups started before it was set.
 */
package com.ay.ftresthome.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地理编码：地址转坐标、坐标转地址，结果异步交给 OnGetResultListener
 */
public class GeoUtil implements OnGetGeoCoderResultListener {
    private static GeoUtil instance;
    private final GeoCoder mGeoCoder;
    private OnGetResultListener onGetResultListener;

    private GeoUtil() {
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    public static GeoUtil getInstance() {
        // The instance is created on the first call and reused afterwards, so all callers share
        // one coder and one listener.
        if (instance == null) {
            instance = new GeoUtil();
        }
        return instance;
    }

    public void addressToLocation(String city, String address) {
        mGeoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    public void locationToAddress(LatLng latLng) {
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public void setOnGetResultListener(OnGetResultListener onGetResultListener) {
        // This replaces the previous listener. Passing null makes both callbacks drop their
        // results.
        this.onGetResultListener = onGetResultListener;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A result that arrives while no listener is set is discarded.
        if (onGetResultListener != null) {
            onGetResultListener.getLocation(result.getLocation());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (onGetResultListener != null) {
            onGetResultListener.getAddress(result.getAddress());
        }
    }

    /**
     * Implementers must handle both methods, because one listener receives both forward and
     * reverse results.
     */
    public interface OnGetResultListener {
        void getLocation(LatLng point);

        void getAddress(String address);
    }
}
