/* Stand-in for the Baidu map SDK (see BaiduMap): a change of the map status. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
