/*
 * Contract for a map point that clustering code can group: its coordinates, an extra data bundle
 * and the icon to draw.
 */
package com.ay.ftresthome.baidu.clusterutil.clustering;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 聚合点
 */
public interface ClusterItem {
    LatLng getPosition();

    Bundle getExtraInfo();

    BitmapDescriptor getBitmapDescriptor();
}
