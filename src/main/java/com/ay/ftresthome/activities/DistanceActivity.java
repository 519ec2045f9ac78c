/*
 * Shows an order's service organisation, its address, and the great-circle distance between them,
 * computed with the haversine formula on a sphere of radius 6371 km.
 */
package com.ay.ftresthome.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Order;

import java.util.Locale;

/**
 * 服务机构与服务地址之间的距离
 */
public class DistanceActivity extends BaseActivity {
    private static final double EARTH_RADIUS_KM = 6371.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires an Order under the "order" extra; its coordinates are in degrees.
        Order order = (Order) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.text_service_org)).setText(order.getReceiverServiceOrg());
        ((TextView) findViewById(R.id.text_service_address)).setText(order.getServiceAddress());
        double km = distance(order.getOrgLat(), order.getOrgLng(), order.getLat(), order.getLng());
        ((TextView) findViewById(R.id.text_distance)).setText(String.format(Locale.CHINA, "距离约%.2f公里", km));
    }

    /**
     * 两个经纬度之间的球面距离(公里)
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // Example: (0,0) to (0,1) gives dLng ≈ 0.01745 rad, h ≈ 7.6e-5, sqrt ≈ 0.008727, so 2 ×
        // 6371 × 0.008727 ≈ 111.2 km.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }
}
