/* Stand-in for the Baidu location SDK (see LocationClient): receives each location report. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
