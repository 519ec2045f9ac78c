/*
 * Runs the home screen. It shows a Baidu map whose centre sits under a pin, tracks the user's
 * location, and places markers either for service organizations near the map centre or for all
 * institutions, depending on the radio tab. onResume loads the saved login into HttpUtil's static
 * fields, checks the location permission and calls initLocation. The first fix, or a user drag in
 * the organization tab, calls configLocationInfo. That stores the point in the fragment's
 * elderLoc, reverse-geocodes it through GeoUtil (answers come back in getAddress and getLocation),
 * and posts requestOrgsWithPos on the static MyHandler after one second. Responses fill mRobOrgs,
 * mOrgs or mIns, and then showOrgs or showIns redraws the markers and replaces the map's single
 * marker-click listener.
 */
package com.ay.ftresthome;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.activities.AddOldManActivity;
import com.ay.ftresthome.activities.LoginActivity;
import com.ay.ftresthome.activities.MessageListActivity;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.fragments.RequireFragment;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.Message;
import com.ay.ftresthome.model.OrgTask;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.Organization;
import com.ay.ftresthome.model.Price;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.GeoUtil;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.LogUtil;
import com.ay.ftresthome.utils.OrgUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements GeoUtil.OnGetResultListener so that geocoding and reverse-geocoding results return to
 * getLocation and getAddress.
 */
public class MainActivity extends AppCompatActivity implements GeoUtil.OnGetResultListener {
    /**
     * Passed to JPush as the sequence number of the alias request made in onResume.
     */
    public static final int PUSH_ALIAS = 1;
    /**
     * BADGE_ADD, BADGE_MINUS and BADGE_CLEAR are message codes that MyHandler handles to change
     * the unread badge from other screens.
     */
    public static final int BADGE_ADD = 3;
    public static final int BADGE_MINUS = 4;
    public static final int BADGE_CLEAR = 5;

    public static final int UPDATE_AVATAR = 40;
    /**
     * Message code that MyHandler handles; msg.obj must hold the deleted Elder.
     */
    public static final int DELETE_ELDER = 0x219;
    private static final String TAG = "MainActivity";
    private static final String HOST = "http://203.0.113.10:8088/api/";
    private static final int BADGE_WHAT = 2;
    /**
     * When true, showOrgs zooms out to level 14 if four or fewer rob organizations were found; a
     * user drag sets it back to false.
     */
    public boolean isJump = false;
    TextView tvBadge;
    ImageView ivBack;
    ImageView ivIcon;
    private static final String CITY = "泰州";
    private long exitTime = 0;
    /**
     * Only the first fix animates the map and starts an organization query. Later fixes once a
     * second only move the location dot. The flag is never reset, so a resume does not recentre
     * the map.
     */
    private boolean isFirstLocate = true;
    private final static int PERMISSION_LOCATION_CODE = 1;
    /**
     * The first resume without permission shows the system prompt. Later resumes without it show a
     * toast and open this app's settings page instead.
     */
    private boolean isFirstRequirePermission = true;
    /**
     * Reason passed at the start of a map movement. It is read when the movement finishes, so that
     * only user gestures trigger a new query and programmatic animations do not.
     */
    private int mapStatusReason;
    /**
     * Static so that other screens can reach it through getHandler. It is replaced each time
     * onCreate runs.
     */
    private static MyHandler mHandler;

    RequireFragment mRequireFragment;
    private RadioGroup mRadioGroup;
    private AlertDialog mOrgDialog;
    /**
     * Rob organizations from the last query made with no requirement chosen.
     */
    List<Organization> mRobOrgs = new ArrayList<>();

    /**
     * Markers for either kind of organization. It is cleared before each redraw and when the
     * institution tab is shown.
     */
    List<Marker> mOrgMarkers = new ArrayList<>();
    /**
     * Priced organizations from the last query for the selected service type.
     */
    List<OrgWithPrice> mOrgs = new ArrayList<>();
    private AlertDialog mInsDialog;
    /**
     * mIns and mInsMarkers hold the institutions and their markers, as used by the institution
     * tab.
     */
    List<Organization> mIns = new ArrayList<>();
    List<Marker> mInsMarkers = new ArrayList<>();
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mLocationListener;
    private GeoUtil mGeoUtil;
    private AlertDialog mRemindAddElderDialog;

    private MapView mMapView = null;

    /**
     * Returns null until a MainActivity has run onCreate.
     */
    public static MyHandler getHandler() {
        return mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created first so that delayed org requests and badge messages have a
        // queue from the start.
        mHandler = new MyHandler(this);
        checkVersion();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);

        // 初始化定位客户端
        mLocationClient = new LocationClient(this);

        // initUI runs before createMapView so that mRadioGroup exists when map callbacks read it.
        // mRequireFragment is only assigned in createMapView, which is why the radio listener
        // null-checks it.
        mGeoUtil = GeoUtil.getInstance();
        initUI();
        createMapView();
    }

    public void checkVersion(){
        SharedPreferences preferences = getSharedPreferences("version_update", MODE_PRIVATE);
        boolean checkUpdate = preferences.getBoolean("check_update",false);
        if(checkUpdate){

        }
    }

    private void createMapView() {

        /**
         * 设置中心点和地图级别
         */
        // 获取地图控件引用
        mMapView = findViewById(R.id.map_view);
        //去掉缩放控件
        mMapView.showZoomControls(false);
        //禁止地图的旋转手势、俯视手势
        mMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mMapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);

        // Zoom 15 is applied before any location is known; initLocation and reLoc use the same
        // level.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Once the map has loaded, the map centre is moved to the bottom-centre of the pin
                // image, so the map target is the point the pin's tip covers. For example, with
                // left 500, right 580 and bottom 900 in the parent's coordinates, the target
                // screen point is (540, 900).
                ImageView pin = findViewById(R.id.pin);
                int[] location = new int[2];
                pin.getLocationOnScreen(location);
                int x = (pin.getLeft() + pin.getRight()) / 2;
                int y = pin.getBottom();
                //以图钉底部中点作为地图中心点
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(new Point(x, y)).build()));
            }
        });

        mRequireFragment = (RequireFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_require);
        // The fragment reports either a typed address or a picked position. Addresses are geocoded
        // within CITY and come back through getLocation. Positions move the map and start a
        // delayed org query directly.
        mRequireFragment.setOnGetAddress(new RequireFragment.OnGetAddress() {
            @Override
            public void onGet(String address) {
                mGeoUtil.addressToLocation(CITY, address);
                mGeoUtil.setOnGetResultListener(MainActivity.this);
            }

            @Override
            public void onGet(LatLng position) {
                delayRequestOrgs(position);
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(position));
            }
        });


        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A finished move triggers a query only in the organization tab and only if it
                // began with a gesture. The lookup goes through configLocationInfo, which also
                // refreshes the address shown.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_org && mapStatusReason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
                    isJump = false;
                    configLocationInfo(mapStatus.target);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // This overload receives the reason code, which is saved for
                // onMapStatusChangeFinish.
                mapStatusReason = reason;
            }
        });

    }

    private void initUI() {
        mRadioGroup = findViewById(R.id.radio_group_home);
        final RadioButton radioOrg = mRadioGroup.findViewById(R.id.radio_org);
        // The default tab is checked before the listener is attached, so it causes no callback and
        // no request.
        radioOrg.setChecked(true);
        final RadioButton radioIns = mRadioGroup.findViewById(R.id.radio_ins);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The chosen button turns white and the other black. The organization tab shows
                // the fragment and recentres through reLoc(null). The institution tab hides the
                // fragment and loads institutions, which are not filtered by position.
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.setTextColor(Color.WHITE);
                if (checkedId == R.id.radio_org) {
                    if (mRequireFragment != null) {
                        mRequireFragment.getView().setVisibility(View.VISIBLE);
                    }
                    radioIns.setTextColor(Color.BLACK);
                    reLoc(null);
                } else {
                    radioOrg.setTextColor(Color.BLACK);
                    if (mRequireFragment != null) {
                        mRequireFragment.getView().setVisibility(View.GONE);
                    }
                    requestIns();
                }
            }
        });
    }

    /**
     * Called on every resume that has permission. onPause unregisters the previous listener, so
     * each call registers a new one and calls start again.
     */
    private void initLocation() {
        // 开启定位图层
        mMapView.getMap().setMyLocationEnabled(true);

        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates match the map's own coordinate system. A scan span of 1000 ms gives
        // repeated fixes about once a second.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        // 注册位置监听器
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (isFirstLocate) {
                    // 地图移动到当前位置
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 15f);
                    mMapView.getMap().animateMapStatus(update);
                    isFirstLocate = false;
                    configLocationInfo(latLng);
                }
                configureMyLocation(latLng);
            }
        };
        mLocationClient.registerLocationListener(mLocationListener);

        mLocationClient.start();  // 开始定位
    }

    /**
     * Shared entry for a new centre from the first fix, reLoc or a drag. It writes lat and lng
     * into the fragment's elderLoc, schedules an org query, and reverse-geocodes the point so that
     * getAddress can update the fragment's address button.
     */
    public void configLocationInfo(LatLng latLng) {
        mRequireFragment.elderLoc.put("lat", latLng.latitude);
        mRequireFragment.elderLoc.put("lng", latLng.longitude);
        delayRequestOrgs(latLng);
        //定位后主界面地址同步显示当前地址
        mGeoUtil.locationToAddress(latLng);
        mGeoUtil.setOnGetResultListener(this);
    }

    /**
     * Institution markers are removed first because org markers replace them. If the requirement
     * button still shows the default select_require text, no service type has been chosen, so rob
     * organizations near the point are fetched. Otherwise, priced organizations for selectedType
     * are fetched. Both requests are tagged "ORG" so that onDestroy can cancel them.
     */
    public void requestOrgsWithPos(LatLng latLng) {
        for (Marker marker : mInsMarkers) {
            marker.remove();
        }
        mInsMarkers.clear();
        if (TextUtils.equals(mRequireFragment.btnSelectRequire.getText(), getResources().getString(R.string.select_require))) {
            OkHttpUtils.post().url(HOST + "serviceOrg/getRobServiceOrgs")
                    .headers(HttpUtil.getHeaders())
                    .addParams("lat", latLng.latitude + "")
                    .addParams("lng", latLng.longitude + "").tag("ORG").build().execute(new JsonCallBack() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Errors whose message mentions a closed socket or cancellation are not shown,
                    // such as those from requests cancelled by tag; other errors appear as a
                    // toast.
                    if (!e.getLocalizedMessage().contains("Socket closed") && !e.getLocalizedMessage().contains("Canceled")) {
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(JsonResponse response, int i) {
                    if (!response.isSuccess()) {
                        // A failure message containing the token-verification-failed text logs the
                        // user out; any other failure message is shown.
                        if (response.getMessage().contains("token 验证失败")) {
                            Logout(MainActivity.this);
                        } else {
                            Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    mRobOrgs.clear();
                    // Only organizations with a non-null type other than 2 are kept. For example,
                    // types "1", "2" and null keep only "1". A non-numeric type makes parseInt
                    // throw out of onResponse.
                    List<Organization> organizations = JSONArray.parseArray(response.getData(), Organization.class);
                    for (Organization organization : organizations) {
                        //只保留类型已知且不为2的机构
                        if (organization.getType() != null && Integer.parseInt(organization.getType()) != 2) {
                            mRobOrgs.add(organization);
                        }
                    }
                    // Marker drawing happens on the UI thread after the list has been replaced.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOrgs(true);
                        }
                    });
                }
            });
        } else {
            OkHttpUtils.post().url(HOST + "serviceOrg/list")
                    .headers(HttpUtil.getHeaders())
                    .addParams("serviceType", mRequireFragment.selectedType.getName())
                    .addParams("lat", latLng.latitude + "")
                    .addParams("lng", latLng.longitude + "").tag("ORG").build().execute(new JsonCallBack() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (!e.getLocalizedMessage().contains("Socket closed") && !e.getLocalizedMessage().contains("Canceled")) {
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(JsonResponse response, int i) {
                    if (!response.isSuccess()) {
                        if (response.getMessage().contains("token 验证失败")) {
                            Logout(MainActivity.this);
                        } else {
                            Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    mOrgs.clear();
                    // The data object carries three arrays: prices, organizations and tasks.
                    // OrgUtil.toOrgWithPrice combines each organization with the prices and tasks.
                    // Here an organization with a null type is kept, and only type 2 is skipped.
                    JSONObject data = JSON.parseObject(response.getData());
                    List<Price> priceList = JSON.parseArray(data.getString("ServiceOrgPrices"),
                            Price.class);
                    List<Organization> orgList = JSON.parseArray(data.getString("serviceOrgs"),
                            Organization.class);
                    List<OrgTask> orgTaskList = JSON.parseArray(data.getString("serviceOrgTasks"),
                            OrgTask.class);

                    List<OrgWithPrice> list = new ArrayList<>();
                    for (Organization org : orgList) {
                        //跳过类型为2的机构
                        if (org.getType() != null && Integer.parseInt(org.getType()) == 2) {
                            continue;
                        }
                        OrgWithPrice orgWithPrice = OrgUtil.toOrgWithPrice(org, priceList, orgTaskList);
                        list.add(orgWithPrice);
                    }
                    mOrgs.addAll(list);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOrgs(false);
                        }
                    });
                }
            });
        }
    }

    /**
     * Org markers are removed first so that only institution markers remain. This request has no
     * tag, so onDestroy does not cancel it.
     */
    private void requestIns() {
        for (Marker marker : mOrgMarkers) {
            marker.remove();
        }
        mOrgMarkers.clear();
        OkHttpUtils.post().url(HOST + "institution/list").headers(HttpUtil.getHeaders())
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int i) {
                        if (!response.isSuccess()) {
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(MainActivity.this);
                            } else {
                                Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        mIns.clear();
                        List<Organization> list = JSON.parseArray(response.getData(), Organization.class);
                        mIns.addAll(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showIns();
                            }
                        });
                    }
                });
    }

    /**
     * Old org markers are removed before drawing. The isJump zoom looks at mRobOrgs even on the
     * priced path. The priced path also zooms to 14 by itself whenever it has four or fewer
     * entries. An empty list returns after clearing, which leaves no org markers on the map.
     */
    public void showOrgs(boolean isRob) {
        for (Marker marker : mOrgMarkers) {
            marker.remove();
        }
        if (isJump) {
            if (mRobOrgs.size() <= 4) {//附近的抢单机构不超过4个时，缩小地图级别扩大范围
                MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(14f);
                mMapView.getMap().animateMapStatus(zoomTo);
            }
        }
        mOrgMarkers.clear();
        if (isRob) {
            if (mRobOrgs.size() == 0) {
                return;
            }
            for (Organization org : mRobOrgs) {
                // gradeDictId 0 to 4 selects map_a1 to map_a5; null or any other number keeps
                // map_a0. For example, "2" gives map_a3.
                int drawableId = R.mipmap.map_a0;
                if (org.getGradeDictId() != null) {
                    int level = Integer.parseInt(org.getGradeDictId());
                    if (level == 0) {
                        drawableId = R.mipmap.map_a1;
                    } else if (level == 1) {
                        drawableId = R.mipmap.map_a2;
                    } else if (level == 2) {
                        drawableId = R.mipmap.map_a3;
                    } else if (level == 3) {
                        drawableId = R.mipmap.map_a4;
                    } else if (level == 4) {
                        drawableId = R.mipmap.map_a5;
                    }
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(drawableId);
                // Anchor (0.5, 1) puts the icon's bottom-centre on the coordinate, like the centre
                // pin.
                OverlayOptions option = new MarkerOptions()
                        .anchor(0.5f, 1f)
                        .position(new LatLng(org.getLat(), org.getLng()))
                        .icon(bitmap)
                        .title(org.getId() + "");

                //在地图上添加Marker, 并显示
                Marker marker = (Marker) mMapView.getMap().addOverlay(option);
                // The extras carry the organization and the type tag "org", which the click
                // listener checks to tell these markers from institution markers.
                Bundle bundle = new Bundle();
                bundle.putSerializable("organization", org);
                bundle.putString("type", "org");
                marker.setExtraInfo(bundle);
                mOrgMarkers.add(marker);
            }
            // The map holds one click listener, so whichever of showOrgs or showIns ran last
            // decides which tag opens a dialog; other markers return false.
            mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if ("org".equals(marker.getExtraInfo().getString("type"))) {
                        showDialogWithOrg(true, (Organization) marker.getExtraInfo().getSerializable("organization"));
                        return true;
                    }
                    return false;
                }
            });
        } else {
            if (mOrgs.size() == 0) {
                return;
            }
            if (mOrgs.size() <= 4) {
                MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(14f);
                mMapView.getMap().animateMapStatus(zoomTo);
            }
            for (OrgWithPrice orgWithPrice : mOrgs) {
                int drawableId = R.mipmap.map_a0;
                if (orgWithPrice.getServiceOrgLevel() != null) {
                    int level = Integer.parseInt(orgWithPrice.getServiceOrgLevel());
                    if (level == 0) {
                        drawableId = R.mipmap.map_a1;
                    } else if (level == 1) {
                        drawableId = R.mipmap.map_a2;
                    } else if (level == 2) {
                        drawableId = R.mipmap.map_a3;
                    } else if (level == 3) {
                        drawableId = R.mipmap.map_a4;
                    } else if (level == 4) {
                        drawableId = R.mipmap.map_a5;
                    }
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(drawableId);
                OverlayOptions option = new MarkerOptions()
                        .anchor(0.5f, 1f)
                        .position(new LatLng(orgWithPrice.getLat(), orgWithPrice.getLng()))
                        .icon(bitmap)
                        .title(orgWithPrice.getServiceOrgId() + "");

                //在地图上添加Marker, 并显示
                Marker marker = (Marker) mMapView.getMap().addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putSerializable("organization", orgWithPrice);
                bundle.putString("type", "org");
                marker.setExtraInfo(bundle);
                mOrgMarkers.add(marker);
            }
            mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if ("org".equals(marker.getExtraInfo().getString("type"))) {
                        showDialogWithOrg(false, marker.getExtraInfo().getSerializable("organization"));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The dialog is built once and reused. show() comes before findViewById because the dialog's
     * views exist only after it has been shown. Button listeners are attached again on each call
     * so that they capture the current organization.
     */
    private void showDialogWithOrg(boolean isRob, Object object) {
        if (mOrgDialog == null) {
            mOrgDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_organization)
                    .create();
        }
        mOrgDialog.show();

        TextView tvOrgName = mOrgDialog.findViewById(R.id.text_org_name);
        TextView tvOrgPrice = mOrgDialog.findViewById(R.id.text_org_price);
        TextView tvLinker = mOrgDialog.findViewById(R.id.text_linker);
        TextView tvTel = mOrgDialog.findViewById(R.id.text_tel);
        TextView tvServiceType = mOrgDialog.findViewById(R.id.text_service_type);
        TextView tvAddress = mOrgDialog.findViewById(R.id.text_address);
        TextView tvDes = mOrgDialog.findViewById(R.id.text_content_des);
        final LinearLayout llDes = mOrgDialog.findViewById(R.id.linear_des);

        // Rob organizations have no price or description. Their select button only shows a toast
        // asking the user to choose a service requirement first, and changes no selection.
        if (isRob) {
            final Organization organization = (Organization) object;
            tvOrgName.setText(organization.getServiceOrgName());
            tvLinker.setText(organization.getLinkMan());
            tvTel.setText(organization.getPhone());
            tvServiceType.setText(organization.getServiceProjectName());
            tvAddress.setText(organization.getAddress());
            tvOrgPrice.setVisibility(View.GONE);
            llDes.setVisibility(View.GONE);

            Button btnCancel = mOrgDialog.findViewById(R.id.btn_cancel_dialog);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOrgDialog.dismiss();
                }
            });

            Button btnSelect = mOrgDialog.findViewById(R.id.btn_select_dialog);
            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(MainActivity.this, "请先选择服务需求", Toast.LENGTH_SHORT).show();
                    mOrgDialog.dismiss();
                }
            });
        } else {
            final OrgWithPrice organization = (OrgWithPrice) object;
            tvOrgName.setText(organization.getServiceOrgName());
            tvLinker.setText(organization.getLinkMan());
            tvTel.setText(organization.getMobile());
            tvServiceType.setText(organization.getServiceTypes());
            tvAddress.setText(organization.getServiceOrgAddress());

            // The price line and description are shown only when a price exists.
            tvOrgPrice.setVisibility(organization.getPrice() != null ? View.VISIBLE : View.GONE);
            llDes.setVisibility(View.GONE);
            if (organization.getPrice() != null) {
                // The unit is appended only for the per-hour unit: price 50 becomes "¥50元/小时",
                // while any other unit shows just "¥50".
                tvOrgPrice.setText("¥" + (TextUtils.equals(organization.getPrice().getServiceUnit(), "元/小时") ?
                        organization.getPrice().getPrice() + organization.getPrice().getServiceUnit() :
                        organization.getPrice().getPrice()));
                llDes.setVisibility(View.VISIBLE);
                tvDes.setText(organization.getPrice().getMoreInfo());
            }

            Button btnCancel = mOrgDialog.findViewById(R.id.btn_cancel_dialog);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOrgDialog.dismiss();
                }
            });
            Button btnSelect = mOrgDialog.findViewById(R.id.btn_select_dialog);
            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing the organization writes its name onto the fragment's button and
                    // stores it as selectedOrg, where the fragment can read it.
                    mRequireFragment.btnSelectOrg.setText(organization.getServiceOrgName());
                    mRequireFragment.selectedOrg = organization;
                    mOrgDialog.dismiss();
                }
            });
        }

    }

    /**
     * Redraws institution markers with the same grade-to-icon rule as showOrgs, tagged "ins". The
     * click listener is set on each loop pass, and each pass installs an equivalent one.
     */
    private void showIns() {
        for (Marker marker : mInsMarkers) {
            marker.remove();
        }
        mInsMarkers.clear();

        if (mIns.isEmpty()) {
            return;
        }
        for (Organization organization : mIns) {
            int drawableId = R.mipmap.map_a0;
            if (organization.getGradeDictId() != null) {
                int level = Integer.parseInt(organization.getGradeDictId());
                switch (level) {
                    case 0:
                        drawableId = R.mipmap.map_a1;
                        break;
                    case 1:
                        drawableId = R.mipmap.map_a2;
                        break;
                    case 2:
                        drawableId = R.mipmap.map_a3;
                        break;
                    case 3:
                        drawableId = R.mipmap.map_a4;
                        break;
                    case 4:
                        drawableId = R.mipmap.map_a5;
                        break;
                }
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(drawableId);
            OverlayOptions option = new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .position(new LatLng(organization.getLat(), organization.getLng()))
                    .icon(bitmap)
                    .title(organization.getServiceOrgId() + "");

            //在地图上添加Marker, 并显示
            Marker marker = (Marker) mMapView.getMap().addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putSerializable("organization", organization);
            bundle.putString("type", "ins");
            marker.setExtraInfo(bundle);
            mInsMarkers.add(marker);
            mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if ("ins".equals(marker.getExtraInfo().getString("type"))) {
                        showDialogWithIns((Organization) marker.getExtraInfo().getSerializable("organization"));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Built once and reused, like the org dialog, and shown before its views are looked up.
     */
    private void showDialogWithIns(Organization organization) {
        if (mInsDialog == null) {
            mInsDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_ins)
                    .create();
        }
        mInsDialog.show();

        TextView tvName = mInsDialog.findViewById(R.id.text_ins_name);
        TextView tvLinkMan = mInsDialog.findViewById(R.id.text_link_man);
        TextView tvContact = mInsDialog.findViewById(R.id.text_contact);
        TextView tvNormalBed = mInsDialog.findViewById(R.id.text_normal_bed);
        TextView tvNurseBed = mInsDialog.findViewById(R.id.text_nurse_bed);
        TextView tvCareBed = mInsDialog.findViewById(R.id.text_care_bed);
        TextView tvAddress = mInsDialog.findViewById(R.id.text_ins_address);
        ImageButton btnClose = mInsDialog.findViewById(R.id.btn_close);

        tvName.setText(organization.getServiceOrgName());
        tvLinkMan.setText(organization.getLinkMan());
        tvContact.setText(organization.getPhone());
        // A null count shows the no-information text. Otherwise the count is shown with its price,
        // for example 20 and 1500 give "20个(1500元/月)". Care beds are priced per day instead of per
        // month.
        tvNormalBed.setText(organization.getBedCount() == null ?
                "暂无信息" :
                organization.getBedCount() + "个(" + organization.getBedMoney() + "元/月)");
        tvNurseBed.setText(organization.getBedNurseCount() == null ?
                "暂无信息" :
                organization.getBedNurseCount() + "个(" + organization.getBedNurseMoney() + "元/月)");
        tvCareBed.setText(organization.getBedCareCount() == null ?
                "暂无信息" :
                organization.getBedCareCount() + "个(" + organization.getBedCareMoney() + "元/天)");
        tvAddress.setText(organization.getAddress());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInsDialog.dismiss();
            }
        });
    }

    /**
     * Called on every fix to move the blue location dot. NORMAL mode with no direction and a null
     * icon keeps the default marker.
     */
    private void configureMyLocation(LatLng latLng) {
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        //普通定位模式，不显示方向
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        mMapView.getMap().setMyLocationConfiguration(config);
        // 设置定位数据
        mMapView.getMap().setMyLocationData(locData);
    }

    /**
     * Also usable as a click handler through its View parameter; the radio listener passes null.
     * It does nothing when the client has no last known location. Otherwise, it animates there at
     * zoom 15 and starts a query only in the organization tab.
     */
    public void reLoc(View view) {
        if (mLocationClient.getLastKnownLocation() != null) {
            LatLng latLng = new LatLng(mLocationClient.getLastKnownLocation().getLatitude(), mLocationClient.getLastKnownLocation().getLongitude());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 15f);
            mMapView.getMap().animateMapStatus(update);
            if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_org) {
                configLocationInfo(latLng);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.menu_badge);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Every resume with no saved user data opens the login screen and skips everything below.
     * Otherwise, the user id, token, phone and avatar are copied into HttpUtil's static fields
     * before the requests that follow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        JPushInterface.onResume(getApplicationContext());

        Map<String, String> userData = DataUtil.loadUserData(this);
        if (userData == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            HttpUtil.USER_ID = userData.get("userId");
            HttpUtil.APP_TOKEN = userData.get("appToken");
            HttpUtil.USER_PHONE = userData.get("userPhone");
            HttpUtil.USER_AVATAR = userData.get("userAvatar");

            // The push alias is the user id, so pushes can target this user.
            JPushInterface.setAlias(getApplicationContext(), PUSH_ALIAS, HttpUtil.USER_ID);
            checkRelatedElder();
            requestMessage();

            // The permission prompt pauses this activity, so the next onResume sees the answer and
            // either starts location or falls through to the settings path.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                if (!isFirstRequirePermission) {
                    Toast.makeText(this, "您需要在设置中打开定位权限", Toast.LENGTH_LONG).show();
                    accessPermissions();
                } else {
                    isFirstRequirePermission = false;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_CODE);
                }
            }
        }
    }

    /**
     * Returns early once the user has chosen "do not remind". Otherwise, it asks the server for
     * linked elders and prompts on the UI thread when the list is empty.
     */
    private void checkRelatedElder() {
        SharedPreferences dialogPref = getSharedPreferences("dialog_state", MODE_PRIVATE);
        if (dialogPref.getBoolean("dialog_add_elder_hidden", false)) {
            return;
        }

        //未关联老人时提示添加
        OkHttpUtils.post().url(HOST + "serviceObject/linkElder/getLinkElderList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int i) {
                if (!response.isSuccess()) {
                    if (response.getMessage().contains("token 验证失败")) {
                        Logout(MainActivity.this);
                    } else {
                        Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                JSONArray elders = JSON.parseArray(response.getData());
                if (elders.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createRemindAddElderDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Built once and reused. The positive button opens AddOldManActivity and the negative button
     * only closes the dialog. The neutral button stores the flag that makes checkRelatedElder
     * return early on later resumes.
     */
    private void createRemindAddElderDialog() {
        if (mRemindAddElderDialog == null) {
            mRemindAddElderDialog = new AlertDialog.Builder(MainActivity.this)
                    .setTitle("提示")
                    .setMessage("您还未关联老人,现在进行关联?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startActivity(new Intent(MainActivity.this, AddOldManActivity.class));
                        }
                    }).setNegativeButton("取消", null)
                    .setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //记录不再提示的选择
                            Toast.makeText(MainActivity.this, "您以后可在关联老人列表中添加", Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor dialogPrefEditor = getSharedPreferences("dialog_state", MODE_PRIVATE).edit();
                            dialogPrefEditor.putBoolean("dialog_add_elder_hidden", true);
                            dialogPrefEditor.apply();
                        }
                    }).create();
        }
        mRemindAddElderDialog.show();
    }

    /**
     * The badge counts messages that are unread (read == 0) and have a non-null, non-empty attach.
     * For example, three unread messages with one empty attach give a badge of 2.
     */
    private void requestMessage() {
        OkHttpUtils.post().url(HOST + "getMessageList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int i) {
                        if (!response.isSuccess()) {
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(MainActivity.this);
                            } else {
                                Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        List<Message> messages = JSON.parseArray(response.getData(), Message.class);
                        int count = 0;
                        for (Message message : messages) {
                            if (message.getRead() == 0) {
                                if (message.getAttach() != null && !("".equals(message.getAttach()))) {
                                    count += 1;
                                }
                            }
                        }
                        final int finalCount = count;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBadge(finalCount);
                            }
                        });

                    }
                });
    }

    /**
     * The text is always written, even when the badge is hidden, so MyHandler can still parse "0".
     * A count below zero, such as -1, is written as "-1". Its minus sign fails the digit check, so
     * later MyHandler badge changes are ignored until requestMessage sets it again.
     */
    public void setBadge(int count) {
        tvBadge.setText(String.format(Locale.CHINA, "%d", count));
        if (count <= 0) {
            tvBadge.setVisibility(View.GONE);
        } else {
            tvBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An incoming intent with isLogin set to true closes this screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //带有isLogin标记时结束当前页面
        LogUtil.i(TAG, "跳转过来");
        if (intent.getBooleanExtra("isLogin", false)) {
            finish();
        }
    }

    /**
     * Only the listener is removed here; the location client keeps running until onDestroy stops
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // onResume 的 initLocation 会重新注册
        if (mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        JPushInterface.onPause(getApplicationContext());
    }

    /**
     * Stops location, drops queued handler work such as pending org queries, destroys the map, and
     * cancels requests tagged "ORG". The static mHandler still refers to this handler afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mMapView.onDestroy();
        OkHttpUtils.getInstance().cancelTag("ORG");
    }

    /**
     * Every activity started from here, including login and settings, uses the slide-in and
     * slide-out transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * @use 打开应用设置界面
     */
    private void accessPermissions() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void getLocation(LatLng point) {

        if (point != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
            mMapView.getMap().animateMapStatus(update);
            mRequireFragment.elderLoc.put("lat", point.latitude);
            mRequireFragment.elderLoc.put("lng", point.longitude);
            delayRequestOrgs(point);
        }
    }

    /**
     * The tab is checked when the request is posted, not when it runs. Each call posts its own
     * request one second later; nothing is merged, so three quick calls send three queries.
     */
    private void delayRequestOrgs(final LatLng point) {
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_org) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestOrgsWithPos(point);
                }
            }, 1000);
        }
    }

    @Override
    public void getAddress(String address) {
        mRequireFragment.btnSelectAddress.setText(address);
    }

    /**
     * Bound by ButterKnife in onCreate: back closes the screen and the icon opens the message
     * list.
     */
    @OnClick({R.id.iv_back, R.id.iv_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_icon:
                startActivity(new Intent(MainActivity.this, MessageListActivity.class));
                break;
        }
    }

    /**
     * Clears the stored user data and opens login with the expiredtoken flag, then closes this
     * screen. NEW_TASK lets a non-activity context start it.
     */
    public void Logout(Context context) {
        DataUtil.removeUserData(context);
        Intent i = new Intent(context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("expiredtoken", true);
        context.startActivity(i);
        finish();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a destroyed activity alive.
     * Each case checks for null before touching it. It handles messages on the thread that created
     * it in onCreate.
     */
    public static class MyHandler extends Handler {
        private WeakReference<MainActivity> mActivity;

        MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            MainActivity activity = mActivity.get();
            switch (msg.what) {
                // Only a non-empty, all-digit badge is incremented. For example, "3" becomes 4,
                // while an empty text is left unchanged.
                case BADGE_ADD:
                    //+1
                    if (activity != null &&
                            !(activity.tvBadge.getText().toString().isEmpty()) &&
                            TextUtils.isDigitsOnly(activity.tvBadge.getText())) {
                        int count = Integer.valueOf(activity.tvBadge.getText().toString());
                        activity.setBadge(count + 1);
                    }
                    break;

                case BADGE_MINUS:
                    //-1
                    if (activity != null &&
                            !(activity.tvBadge.getText().toString().isEmpty()) &&
                            TextUtils.isDigitsOnly(activity.tvBadge.getText())) {
                        int count = Integer.valueOf(activity.tvBadge.getText().toString());
                        activity.setBadge(count - 1);
                    }
                    break;

                // Clears only a badge whose text currently parses as digits.
                case BADGE_CLEAR:
                    if (activity != null &&
                            !(activity.tvBadge.getText().toString().isEmpty()) &&
                            TextUtils.isDigitsOnly(activity.tvBadge.getText())) {
                        activity.setBadge(0);
                    }
                    break;

                // If the deleted elder has the same id as the fragment's selectedElder, the
                // fragment's form is reset; a null obj ends handling at once.
                case DELETE_ELDER:
                    if (activity != null) {
                        Elder elder = (Elder) msg.obj;
                        if (elder == null) {
                            return;
                        }

                        if (activity.mRequireFragment.selectedElder.getId() == elder.getId()) {
                            activity.mRequireFragment.resetContent();
                        }
                    }
                    break;
            }
        }
    }
}
