/*
 * Lets the user pick an address by panning the map under a fixed pin, then returns that address to
 * the calling screen. On the first location fix the camera jumps to the user's position. After
 * that, each time a pan or zoom ends, the point under the pin becomes mTarget and is sent to
 * GeoUtil for reverse geocoding, whose getAddress callback fills tv_address. submit hands back the
 * shown text with mTarget. The location client gets its options, listener and start in onResume,
 * loses the listener in onPause and is stopped in onDestroy.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.utils.GeoUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

public class SelectAddressonMapAcitvity extends BaseActivity implements GeoUtil.OnGetResultListener {

    /**
     * Lets only the first location fix move the camera and start an address lookup, so later
     * periodic fixes never pull the map away from where the user panned; it is never reset, so it
     * stays false across pause and resume.
     */
    private boolean isFirstLocate = true;
    /**
     * Filled, together with tv_address, by ButterKnife.bind in onCreate, so it is null until then.
     */
    MapView mMapView;
    TextView tv_address;
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mLocationListener;
    private GeoUtil mGeoUtil;
    /**
     * The point whose address was last requested; submit returns it paired with tv_address, and it
     * stays null until the first fix or the first finished pan.
     */
    private LatLng mTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddressonmap);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before initMap, which dereferences mMapView straight away.
        ButterKnife.bind(this);
        mGeoUtil = GeoUtil.getInstance();

        initMap();
    }

    private void initMap() {
        mLocationClient = new LocationClient(this);
        // Zoom controls, rotation and overlook are switched off, leaving pan and zoom as the only
        // gestures, and the start zoom is 15, the same level reLoc and the first fix use.
        mMapView.showZoomControls(false);
        mMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mMapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(15.0f).build()));

        // Runs once the map is laid out, when the pin view has real bounds; before layout,
        // getLeft, getRight and getBottom would all be 0.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                final ImageView iv = findViewById(R.id.pin);
                int[] location = new int[2];
                iv.getLocationOnScreen(location);
                int left = iv.getLeft();
                int right = iv.getRight();
                // Horizontal middle of the pin with its bottom edge, e.g. left 500, right 580,
                // bottom 900 gives targetScreen (540, 900), so the map's target point sits at the
                // pin's tip rather than the view centre.
                int x = (left + right) / 2;
                int bottom = iv.getBottom();

                // Anchor the map center at the tip of the pin
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().targetScreen(new Point(
                                x,
                                bottom
                        )).build()));

            }
        });

        // Only the finish callback does work, so one address lookup happens per gesture instead of
        // one per animation frame.
        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // target is the geographic point at the targetScreen position set above, i.e.
                // under the pin tip.
                configLocationInfo(mapStatus.target);
            }
        });
    }


    /**
     * Animates to the client's cached last fix at zoom 15 and does nothing if there is none yet;
     * the move ends in onMapStatusChangeFinish, which refreshes the address.
     */
    public void reLoc(View view) {
        if (mLocationClient.getLastKnownLocation() != null) {
            LatLng latLng = new LatLng(
                    mLocationClient.getLastKnownLocation().getLatitude(),
                    mLocationClient.getLastKnownLocation().getLongitude()
            );
            mMapView.getMap().animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(latLng, 15.0f)
            );
        }
    }

    /**
     * Returns only once an address has been shown, packing it as "key" and the point as "pt" in a
     * HashMap sent through the Serializable putExtra overload.
     */
    public void submit(View view) {
        if (!TextUtils.isEmpty(tv_address.getText().toString())) {
            Intent intent = new Intent();
            HashMap<String, Object> location = new HashMap<>();
            location.put("key", tv_address.getText().toString());
            location.put("pt", mTarget);
            intent.putExtra("location", location);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        mMapView.getMap().setMyLocationEnabled(true);
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for Baidu's latitude-longitude system, matching the map's coordinates, and a
        // scan span of 1000 ms requests a fix about every second.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        // A new listener is built on each resume and kept in the field so onPause can unregister
        // that same instance.
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

                if (isFirstLocate) {
                    MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(latLng, 15.0f);
                    mMapView.getMap().animateMapStatus(status);
                    isFirstLocate = false;
                    configLocationInfo(latLng);
                }

            }
        };
        mLocationClient.registerLocationListener(mLocationListener);

        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Only the listener is removed here; the client keeps running until stop in onDestroy.
        mLocationClient.unRegisterLocationListener(mLocationListener);
    }

    /**
     * Records the point first, so submit pairs it with the address that later arrives through
     * getAddress on this activity.
     */
    public void configLocationInfo(LatLng latLng) {
        mTarget = latLng;
        mGeoUtil.locationToAddress(latLng);
        mGeoUtil.setOnGetResultListener(this);
    }

    @Override
    public void getLocation(LatLng latLng) {

    }

    @Override
    public void getAddress(String address) {
        // This text is what submit checks for emptiness and returns.
        tv_address.setText(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The location client is stopped before the map view is destroyed.
        mMapView.onDestroy();
    }
}
