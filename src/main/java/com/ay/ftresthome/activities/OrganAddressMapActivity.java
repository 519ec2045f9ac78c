/*
 * Shows a service organisation's name, address and position on a Baidu map and offers routing in
 * an external map app. onCreate reads the name, address and coordinates from the intent, adds a
 * marker and animates the map to it. The lifecycle overrides forward resume, pause and destroy to
 * the MapView. Tapping the navigation view opens a bottom sheet whose buttons build a route URI
 * from the stored lat and lng, and a toast appears when no app can handle that URI.
 */
package com.ay.ftresthome.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ay.ftresthome.R;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class OrganAddressMapActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * These are kept as fields so the dialog's route URIs reuse the coordinates read in onCreate.
     */
    private double lat,lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        Intent intent = getIntent();
        tvName.setText(intent.getStringExtra("organName"));
        tvAddress.setText(intent.getStringExtra("address"));
        // Missing extras default to 0, which places the marker at latitude 0, longitude 0.
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        LatLng latLng = new LatLng(lat,lng);
        MapStatus.Builder builder = new MapStatus.Builder().target(latLng);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.location_point_icon);
        MarkerOptions markerOptions = new MarkerOptions().icon(icon).position(latLng);
        mapView.getMap().addOverlay(markerOptions);
        // Only the target is set on the builder, so the map pans to the marker without a chosen
        // zoom.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets resume, pause and destroy from its activity, so these calls keep the
        // map's state in step with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @OnClick(R.id.tv_navigation)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_navigation) {
            showDialog();
        }
    }

    private void showDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_navagation_type, null, false);
        dialog.setContentView(sheetView);
        dialog.show();
        // The sheet's parent exists only after setContentView and show. Its background is
        // replaced, and a failed cast or a null parent is only logged, so the dialog still works.
        try {
            ViewGroup parent = (ViewGroup) sheetView.getParent();
            parent.setBackgroundResource(R.drawable.item_device_list_white_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sheetView.findViewById(R.id.gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before another app is launched.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                // Builds a route-plan URI for the amapuri scheme, with the stored coordinates and
                // the displayed name as the destination.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + tvName.getText().toString() + "&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.getInstanc(OrganAddressMapActivity.this).showToast("您还没有安装高德地图");
                }
            }
        });
        sheetView.findViewById(R.id.baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                // For example, lat 31.2 and lng 121.5 give "destination=latlng:31.2,121.5|name:"
                // followed by the shown name and "&mode=driving".
                Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng +
                        "|name:" + tvName.getText().toString() + "&mode=driving");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.getInstanc(OrganAddressMapActivity.this).showToast("您还没有安装百度地图");
                }
            }
        });
        sheetView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }
}
