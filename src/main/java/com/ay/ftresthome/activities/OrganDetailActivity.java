/*
 * Shows the details of one institution whose id arrives in the "orgId" intent extra. onCreate
 * binds the views, turns the MapView into a static preview and calls requestOrganDetail. That
 * method fetches the record over HTTP and, on success, stores it in detailBean and hands it to
 * initData, which fills the text views and centres the map on a marker. detailBean is the state
 * shared with onViewClicked: the navigation click forwards name, address and coordinates to
 * OrganAddressMapActivity only after a record has loaded. The MapView receives the activity's
 * resume, pause and destroy calls.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.OrganDetailBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrganDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by OrganDetailActivity_ViewBinding when ButterKnife.bind runs,
     * and set back to null by its unbind. Before binding and after unbinding, each of them is
     * null.
     */
    ImageView logoUrl;
    TextView tv_organ_name;
    TextView tv_bed_total_count;
    TextView tv_contacts;
    TextView tv_contacts_phone;
    TextView mobile;
    TextView tv_built_up_area;
    TextView legalRepresentatives;
    TextView socialCreditCode;
    TextView serviceAddress;
    TextView numberOfNursingWorkers;
    TextView totalNumberAgencyStaff;
    TextView averageAge;
    TextView total;
    TextView servingTheElderlyOne;
    TextView servingTheElderlyTwo;
    TextView servingTheElderlyThree;
    TextView phone;
    MapView mapView;

    /**
     * Null until requestOrganDetail gets a successful response. It stays null if the extra is
     * missing or the request fails, which is why onViewClicked checks it before use.
     */
    private OrganDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_detail);
        // Must come after setContentView and before any use of the view fields, or mapView on the
        // next lines is still null.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // The scale bar, zoom buttons and every gesture are turned off, so the map only shows the
        // point that initData moves it to.
        mapView.getMap().getUiSettings().setAllGesturesEnabled(false);

        Intent intent = getIntent();
        // Without the extra, only a toast appears. No request runs, the views keep their layout
        // text and detailBean stays null, so the navigation click does nothing.
        if (intent.hasExtra("orgId")){
            String organId = intent.getStringExtra("orgId");
            requestOrganDetail(organId);
        }else {
            ToastUtils.getInstanc(this).showToast("获取机构ID为空");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is told about lifecycle changes only through these forwarded calls,
        // alongside the activity's own super calls.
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

    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_navigation){
            // details not loaded yet
            if (detailBean == null) {
                return;
            }
            Intent intent = new Intent(this,OrganAddressMapActivity.class);
            intent.putExtra("organName",detailBean.institutionName);
            intent.putExtra("address",detailBean.address);
            intent.putExtra("lat",detailBean.lat);
            intent.putExtra("lng",detailBean.lng);
            startActivity(intent);
        }
    }


    private void requestOrganDetail(String orgId){
        // The last argument makes the dialog non-cancelable, so each callback below must dismiss
        // it or it would stay over the screen.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils.get().url("http://203.0.113.10:9017/admin/api/institution/getById?orgId=" + orgId).headers(HttpUtil.getHeaders()).build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toast.makeText(OrganDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                dialog.dismiss();
                if (response.isSuccess()) {
                    // Stored before initData runs so that onViewClicked later reads the same
                    // record that is on screen.
                    detailBean = JSONObject.parseObject(response.getData(), OrganDetailBean.class);
                    initData(detailBean);
                } else {
                    Toast.makeText(OrganDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Passes every text value through formatContent, so a missing value shows the placeholder
     * instead of an empty label. bean.mobile feeds both tv_contacts_phone and mobile. It then adds
     * a marker at (lat, lng) and animates the camera to that point. This runs once per successful
     * request, so one marker is added.
     */
    private void initData(OrganDetailBean bean) {
        Glide.with(this).load(bean.logoUrl).into(logoUrl);
        tv_organ_name.setText(formatContent(bean.institutionName));
        tv_bed_total_count.setText(formatContent(bean.bedCount));
        tv_contacts.setText(formatContent(bean.linkMan));
        tv_contacts_phone.setText(formatContent(bean.mobile));
        mobile.setText(formatContent(bean.mobile));
        tv_built_up_area.setText(formatContent(bean.landArea));

        legalRepresentatives.setText(formatContent(bean.legalRepresentatives));
        socialCreditCode.setText(formatContent(bean.socialCreditCode));
        serviceAddress.setText(formatContent(bean.serviceAddress));
        numberOfNursingWorkers.setText(formatContent(bean.numberOfNursingWorkers));
        totalNumberAgencyStaff.setText(formatContent(bean.totalNumberAgencyStaff));
        averageAge.setText(formatContent(bean.averageAge));
        total.setText(formatContent(bean.total));
        servingTheElderlyOne.setText(formatContent(bean.servingTheElderlyOne));
        servingTheElderlyTwo.setText(formatContent(bean.servingTheElderlyTwo));
        servingTheElderlyThree.setText(formatContent(bean.servingTheElderlyThree));
        phone.setText("固话：" + formatContent(bean.phone));

        LatLng center = new LatLng(bean.lat,bean.lng);
        MapStatus.Builder statusBuilder = new MapStatus.Builder().target(center);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_point_icon);
        OverlayOptions option = new MarkerOptions().icon(bitmap).position(center);
        mapView.getMap().addOverlay(option);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
        mapView.getMap().animateMapStatus(mapStatusUpdate);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and both return the placeholder text. Any
     * other string is returned unchanged; for example, null gives the placeholder and "120" gives
     * "120".
     */
    private String formatContent(String str){
        if (TextUtils.isEmpty(str)){
            return "暂无数据";
        }else {
            return str;
        }
    }

}
