/*
 * Stand-in for the Baidu map SDK's geocoding service (com.baidu.mapapi.search.geocode): it answers from a small list
 * of places in 泰州. An address that names a place (with its city) gives that place's coordinates, the most
 * specific name winning; a point gives the address of the nearest place. Answers come later, on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private static final String PROVINCE = "江苏省";
    /** Name, latitude, longitude; from the whole city to single streets (the later wins a tie). */
    private static final Object[][] PLACES = {
            {"泰州市", 32.4553, 119.9230},
            {"泰州市海陵区", 32.4905, 119.9195},
            {"泰州市高港区", 32.3190, 119.8810},
            {"泰州市姜堰区", 32.5090, 120.1270},
            {"泰州市医药高新区", 32.4310, 119.9630},
            {"泰州市海陵区鼓楼南路", 32.4553, 119.9230},
            {"泰州市海陵区凤凰东路", 32.4621, 119.9354},
            {"泰州市海陵区青年南路", 32.4482, 119.9163},
            {"泰州市海陵区迎春西路", 32.4701, 119.9012},
            {"泰州市海陵区济川东路", 32.4530, 119.9421},
            {"泰州市高港区通江路", 32.3215, 119.8843},
            {"泰州市姜堰区人民中路", 32.5102, 120.1299}};

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String text = option.address == null ? "" : option.address;
        if (option.city != null && !text.contains(option.city)) {
            text = option.city + text;
        }
        text = text.replace(PROVINCE, "");
        Object[] best = null;
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            // "泰州市海陵区…" names "泰州市…" places; "泰州" without 市 names them too.
            if ((text.contains(name) || text.contains(name.replace("市", "")))
                    && (best == null || name.length() > ((String) best[0]).length())) {
                best = place;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(best == null ? null
                : new LatLng((Double) best[1], (Double) best[2]));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetGeoCodeResult(result));
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Object[] nearest = null;
        double least = Double.MAX_VALUE;
        for (Object[] place : PLACES) {
            double dLat = (Double) place[1] - option.location.latitude;
            double dLng = ((Double) place[2] - option.location.longitude) * Math.cos(Math.toRadians(option.location.latitude));
            if (dLat * dLat + dLng * dLng <= least) {
                least = dLat * dLat + dLng * dLng;
                nearest = place;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(PROVINCE + nearest[0]);
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetReverseGeoCodeResult(result));
        return true;
    }
}
