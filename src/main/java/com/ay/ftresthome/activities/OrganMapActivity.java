/*
 * Shows service organizations on a Baidu map in two layers: area bubbles, each labelled with a
 * count and a name, and per-organization markers whose icon depends on institution type. onCreate
 * sets up the map and starts requestOrganData, and a successful response fills organBeans and
 * areaOverlays through addMarkers. Tapping an area marker replaces the map with that area's
 * organizations via addSubMarkers, while tapping an organization marker opens its detail screen.
 * The type dialog and the keyword search redraw markers from the cached organBeans. The
 * areaShowing flag records which layer is up, so the back key can restore the area layer from
 * areaOverlays instead of leaving the screen.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.baidu.clusterutil.clustering.ClusterItem;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.OrganBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 机构地图界面
 */

public class OrganMapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {

    /**
     * These three views are filled in by ButterKnife.bind in onCreate and nulled again on unbind;
     * they are not private so the binding class can assign them.
     */
    MapView mapView;
    RelativeLayout layoutSearchType;
    EditText mSearchET;

    private BaiduMap mBaiduMap;
    /**
     * Area-level marker options built from the loaded data; kept after the map is cleared so the
     * back key can redraw the area layer without another request.
     */
    private List<OverlayOptions> areaOverlays=new ArrayList<>();
    /**
     * Marker options for the organizations of the last tapped area; cleared and refilled on each
     * such tap.
     */
    private List<OverlayOptions> organOverlays=new ArrayList<>();
    /**
     * True while the area layer is on screen; sub-organization, type and search views set it false
     * so onKeyDown restores areas instead of finishing.
     */
    private boolean areaShowing=true;
    private MapStatus mMapStatus;
    /**
     * Full server result and the only source for type filtering and keyword search, which show a
     * toast until it has been filled.
     */
    private List<OrganBean> organBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_map);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        // onMapLoaded applies zoom 9 once the map is ready.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        // Organization markers carry organId in their Bundle, and area markers carry subMarks
        // instead. A non-empty organId opens the detail screen under the extra key orgId;
        // otherwise the area's organization list is drawn.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null){
                    String organId = bundle.getString("organId");
                    if (!TextUtils.isEmpty(organId)){
                        //转去机构详情
                        Intent intent=new Intent(OrganMapActivity.this,OrganDetailActivity.class);
                        intent.putExtra("orgId",organId);
                        startActivity(intent);
                    }else {
                        // Area markers never store organId, so they end up here; a null or empty
                        // list is reported by addSubMarkers with a toast.
                        ArrayList<OrganBean.Organ> parcelableArrayList = bundle.getParcelableArrayList("subMarks");
                        addSubMarkers(parcelableArrayList);
                    }
                }
                return false;
            }
        });

        // Requested after the map and marker listener are set up, so markers added in the response
        // are clickable at once.
        requestOrganData();
        // The keyboard's search action runs the same search as the search button.
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchOrganByWords(mSearchET.getText().toString());
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be forwarded the activity lifecycle to pause, resume and release its
        // rendering.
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

    /**
     * Receives clicks from the four views wired in the binding class and dispatches on their id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ_list:
                startActivity(new Intent(this,OrganListActivity.class));
                break;
            case R.id.tv_tuli:
                Intent intent = new Intent();
                // Sends a broadcast with this drawer-open action rather than touching a view;
                // nothing in this activity receives it.
                intent.setAction("com.ay.ftresthome.DrawerLayout.OPEN_ACTION");
                sendBroadcast(intent);
                break;
            case R.id.tv_organ_type:
                showDialog();
                break;
            case R.id.tv_search:
                searchOrganByWords(mSearchET.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Request data from the server
     */
    private void requestOrganData() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        final ProgressDialog progressDialog=ProgressDialog.show(this,null,"请稍候...",false,false);
        // Fetches the area list with the shared request headers; the response's data field is
        // parsed as an array of OrganBean.
        OkHttpUtils.get().url("http://203.0.113.10:9017/admin/api/serviceOrg/areaList").headers(HttpUtil.getHeaders()).build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                Toast.makeText(OrganMapActivity.this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                progressDialog.dismiss();
                // The search and type bar becomes visible on any server response, even a failed
                // one, but stays hidden after a network error.
                layoutSearchType.setVisibility(View.VISIBLE);
                if (response.isSuccess()) {
                    organBeans = JSONArray.parseArray(response.getData(), OrganBean.class);
                    addMarkers(organBeans);
                } else {
                    Toast.makeText(OrganMapActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 添加区域标志点
     *
     * @param organBeans
     */
    public void addMarkers(List<OrganBean> organBeans) {
        // A null or empty list adds nothing and leaves the camera alone.
        if (organBeans != null && organBeans.size() > 0) {
             // Centers on the first area at zoom 9; for example, areas at (30.5, 114.3) and (31.0,
             // 115.0) center the map on (30.5, 114.3).
             mMapStatus = new MapStatus.Builder()
                    .target(new LatLng(organBeans.get(0).lat, organBeans.get(0).lng))
                    .zoom(9)
                    .build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            // One bubble view is reused: its text is rewritten on each pass and then rendered into
            // that marker's icon, so each marker shows its own count and name.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bubble, null, false);
            TextView mTextView = view.findViewById(R.id.organCount);
            for (OrganBean organBean : organBeans) {
                mTextView.setText(organBean.count+"家\n"+organBean.name);
                Bundle bundle = new Bundle();
                // The area's organization list rides in the marker, so a tap can draw it without
                // another request.
                bundle.putParcelableArrayList("subMarks", organBean.orgList);
                MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(organBean.lat,organBean.lng))
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .extraInfo(bundle);
                areaOverlays.add(markerOptions);
            }

            mBaiduMap.addOverlays(areaOverlays);
        }
    }



    /**
     * Replaces everything on the map with the given organizations and centers on the first one at
     * zoom 13; null or empty input leaves the map as it is and shows a toast.
     */
    private void addSubMarkers(ArrayList<OrganBean.Organ> organs) {
        if (organs != null && organs.size() > 0) {
            mMapStatus = new MapStatus.Builder()
                    .target(new LatLng(organs.get(0).lat, organs.get(0).lng))
                    .zoom(13)
                    .build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

            // Clearing the map also removes the area markers, but areaOverlays keeps their options
            // for the back key.
            areaShowing=false;
            mBaiduMap.clear();
            organOverlays.clear();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_sub_bubble, null, false);
            ImageView organImage= view.findViewById(R.id.img_mark);
            for (OrganBean.Organ organ : organs) {
                Bundle bundle=new Bundle();
                bundle.putString("organId",organ.orgId);
                // Type ids "1" to "5" select icons on1 to on5; any other id, including null, keeps
                // on1. The literal-first equals calls never throw on a null id.
                int resource = R.mipmap.on1;
                if ("1".equals(organ.institutionTypeDictId)){
                    resource = R.mipmap.on1;
                }else if ("2".equals(organ.institutionTypeDictId)){
                    resource = R.mipmap.on2;
                }else if ("3".equals(organ.institutionTypeDictId)){
                    resource = R.mipmap.on3;
                }else if ("4".equals(organ.institutionTypeDictId)){
                    resource = R.mipmap.on4;
                }else if ("5".equals(organ.institutionTypeDictId)){
                    resource = R.mipmap.on5;
                }
                organImage.setImageResource(resource);
                MarkerOptions markerOptions =new MarkerOptions()
                        .anchor(0.5f,0.5f)
                        .position(new LatLng(organ.lat,organ.lng))
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .extraInfo(bundle);
                organOverlays.add(markerOptions);
            }
            mBaiduMap.addOverlays(organOverlays);
        }else {
            ToastUtils.getInstanc(this).showToast("没有子机构了");
        }

    }

    /**
     * Applies zoom 9 once the map has loaded, matching the zoom of the area layer.
     */
    @Override
    public void onMapLoaded() {
         mMapStatus = new MapStatus.Builder()
                .zoom(9)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Pairs a position with an optional Bundle for the clustering interface. The one-argument
     * constructor leaves the Bundle null, and every item returns the same location drawable as its
     * icon.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private Bundle buns;
        private MyItem(LatLng latLng) {
            mPosition = latLng;
        }
        private MyItem(LatLng latLng,Bundle bundle ) {
            mPosition = latLng;
            buns=bundle;
        }
        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public Bundle getExtraInfo() {
            return buns;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location);
        }
    }

    /**
     * While an organization, type or search layer is shown, back redraws the area markers at zoom
     * 9 and consumes the key. Only from the area layer does it fall through to the default back
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (!areaShowing){
                mBaiduMap.clear();
                mBaiduMap.addOverlays(areaOverlays);
                areaShowing=true;
                mMapStatus = new MapStatus.Builder()
                        .zoom(9)
                        .build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                return  true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择机构类型
     */
    private void showDialog() {
        // Bottom sheet offering five institution types; each entry dismisses the sheet and filters
        // by its type id, "1" to "5".
        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_organ_type, null, false);
        dialog.setContentView(view);
        dialog.show();
        // The sheet places the content inside a parent view whose background is replaced here; any
        // failure is only logged, so the dialog still works.
        try {
            //获取dialog布局
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(R.drawable.item_device_list_white_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //养老机构
        view.findViewById(R.id.yanglao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAllOrganByType("1");
            }
        });

        view.findViewById(R.id.xinfu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAllOrganByType("2");
            }
        });

        //社区
        view.findViewById(R.id.shequ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAllOrganByType("3");
            }
        });
        //街道
        view.findViewById(R.id.jiedao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAllOrganByType("4");
            }
        });
        view.findViewById(R.id.jinlao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAllOrganByType("5");
            }
        });


    }

    /**
     * 显示指定类型的所有机构 type:机构类型
     */
    private void showAllOrganByType(String type) {
        // Needs loaded data; without it only a toast appears and the map is untouched.
        if (organBeans==null || organBeans.size()<=0){
            ToastUtils.getInstanc(this).showToast("数据为空");
            return;
        }
        // Walks every area's organization list and adds one overlay for each organization whose
        // type id equals type. Unlike addSubMarkers, the camera is not moved. For example, type
        // "3" draws only organizations with institutionTypeDictId "3", each with icon on3.
        mBaiduMap.clear();
        areaShowing=false;
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        progressDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sub_bubble, null, false);
        ImageView organImage= view.findViewById(R.id.img_mark);
        for (OrganBean organBean : organBeans) {
            List<OrganBean.Organ> orgList = organBean.orgList;
            if (orgList!=null && orgList.size()>0){
                for (OrganBean.Organ organ : orgList) {
                    if (type.equals(organ.institutionTypeDictId)){
                        // Only organizations matching type reach this point, so the icon chosen
                        // here depends only on type.
                        int resId = R.mipmap.on1;
                        if ("1".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on1;
                        }else if ("2".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on2;
                        }else if ("3".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on3;
                        }else if ("4".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on4;
                        }else if ("5".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on5;
                        }
                        Bundle bundle =new Bundle();
                        bundle.putString("organId",organ.orgId);
                        organImage.setImageResource(resId);
                        MarkerOptions markerOptions =new MarkerOptions()
                                .anchor(0.5f,0.5f)
                                .position(new LatLng(organ.lat,organ.lng))
                                .icon(BitmapDescriptorFactory.fromView(view))
                                .extraInfo(bundle);
                        mBaiduMap.addOverlay(markerOptions);
                    }
                }
            }
        }
        progressDialog.dismiss();
    }

    /**
     * 根据关键字搜素机构
     * @param word
     */
    private void searchOrganByWords(String word) {
        // Empty or null text is ignored without touching the map.
        if (TextUtils.isEmpty(word))
            return;
        if (organBeans==null || organBeans.size()<=0){
            ToastUtils.getInstanc(this).showToast("没有搜索到符合条件的数据");
            return;
        }
        // The map is cleared before matching, so a search with no results leaves it empty apart
        // from the toast.
        mBaiduMap.clear();
        areaShowing=false;
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        progressDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sub_bubble, null, false);
        ImageView organImage= view.findViewById(R.id.img_mark);
        // Matches are collected first so that an empty result can be reported before anything is
        // added.
        List<OverlayOptions> markerOptionses=new ArrayList<OverlayOptions>();
        for (OrganBean organBean : organBeans) {
            List<OrganBean.Organ> orgList = organBean.orgList;
            if (orgList!=null && orgList.size()>0){
                for (OrganBean.Organ organ : orgList) {
                    // Case-sensitive substring match on the organization name; for example, word
                    // "Park" matches "Sunny Park Home" but not "sunny park home".
                    if (organ.serviceOrgName.contains(word)){
                        int resId = R.mipmap.on1;
                        if ("1".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on1;
                        }else if ("2".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on2;
                        }else if ("3".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on3;
                        }else if ("4".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on4;
                        }else if ("5".equals(organ.institutionTypeDictId)){
                            resId = R.mipmap.on5;
                        }
                        Bundle bundle =new Bundle();
                        bundle.putString("organId",organ.orgId);
                        organImage.setImageResource(resId);
                        MarkerOptions markerOptions =new MarkerOptions()
                                .anchor(0.5f,0.5f)
                                .position(new LatLng(organ.lat,organ.lng))
                                .icon(BitmapDescriptorFactory.fromView(view))
                                .extraInfo(bundle);
                        markerOptionses.add(markerOptions);
                    }
                }
            }
        }
        progressDialog.dismiss();
        if (markerOptionses.size()==0){
            ToastUtils.getInstanc(this).showToast("没有搜索到符合条件的数据");
            return;
        }
        mBaiduMap.addOverlays(markerOptionses);
    }
}
