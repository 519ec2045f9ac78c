/*
 * Collects the parts of a service order: who is served, the address, the service type and content,
 * a provider, and either "now" or a booked time. onClick launches a selection activity for each
 * part under its own request code. onActivityResult reads the returned extras into the public
 * fields, updates the button labels, passes addresses to the OnGetAddress callback and asks
 * MainActivity to load nearby organizations. Everything chosen is sent to OrderPreviewActivity,
 * and a confirmed order there triggers resetContent to clear the selection.
 */
package com.ay.ftresthome.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.ay.ftresthome.MainActivity;
import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.OrderPreviewActivity;
import com.ay.ftresthome.activities.SelectAddressonMapAcitvity;
import com.ay.ftresthome.activities.SelectElderListActivity;
import com.ay.ftresthome.activities.SelectOrgActivity;
import com.ay.ftresthome.activities.SelectRequireActivity;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.ServiceContent;
import com.ay.ftresthome.model.ServiceType;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 选择订单地址、类型、时间等
 */

public class RequireFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup mRadioGroup;
    private TextView mTvDate;
    private Button mBtnSelectElder;
    /**
     * These buttons' labels also serve as state: the address label is sent as the order address,
     * and placeholder labels decide whether later buttons appear.
     */
    public Button btnSelectAddress, btnSelectRequire, btnSelectOrg;
    // 选择的服务对象地址
    public Map<String, Double> elderLoc; // lat: xx, lng: xx

    /**
     * Starts at construction time and is replaced only by a picked time that is not earlier than
     * the moment the picker opened.
     */
    private Calendar mSelectedDate; // 预约时间
    public Elder selectedElder; // 服务对象
    /**
     * Null means no provider has been picked; it is also cleared whenever the service picker is
     * opened.
     */
    public OrgWithPrice selectedOrg;
    public ServiceType selectedType;
    public ServiceContent selectedContent;
    private String selectedRemark; // 备注
    private String[] serviceTypeItems;

    // 回调类，获得地址
    private OnGetAddress onGetAddress;
    /**
     * Hidden again by resetContent; shown once both the elder and service labels leave their
     * placeholder text.
     */
    private Button btnGenerateOrder;

    /**
     * Selections start as empty model objects rather than null, so calls such as
     * selectedType.getName() in onClick work before anything is picked; only selectedOrg starts
     * null.
     */
    public RequireFragment () {
        elderLoc = new HashMap<>();
        mSelectedDate = Calendar.getInstance(Locale.CHINA);
        selectedElder = new Elder();
        selectedOrg = null;
        selectedType = new ServiceType();
        selectedContent = new ServiceContent();
        selectedRemark = "";
        serviceTypeItems = new String[]{"老人", "非平台用户"};
    }

    /**
     * The request codes must be distinct because onActivityResult uses them to tell the results
     * apart.
     */
    public static final int GENERATE_ORDER_CODE = 5;
    private static final int REQUEST_SELECT_ELDER = 1;
    private static final int REQUEST_SELECT_ADDRESS = 2;
    private static final int REQUEST_SELECT_REQUIRE = 3;
    private static final int REQUEST_SELECT_ORG = 4;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_require, container, false);
        initUI(view);
        return view;
    }

    private void initUI (View view) {
        mRadioGroup = view.findViewById(R.id.radio_group_require);
        mTvDate = view.findViewById(R.id.text_time);
        mTvDate.setOnClickListener(this);
        // 默认选中立即
        ((RadioButton) mRadioGroup.findViewById(R.id.radio_now)).setChecked(true);
        // setChecked above runs before the listener below is attached, so the default "now" choice
        // does not open the picker on startup.
        final LinearLayout bgLinear = view.findViewById(R.id.bg_radio_group);
        // 点击预约日期
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_now) {
                    // 若选择现在，自动隐藏预约日期控件
                    mTvDate.setVisibility(View.GONE);
                    bgLinear.setBackground(getResources().getDrawable(R.drawable.bg_radio_group));
                } else {
                    mTvDate.setVisibility(View.VISIBLE);
                    // Choosing the booking option switches to the longer background, shows the
                    // last chosen time and opens the picker at once.
                    bgLinear.setBackground(getResources().getDrawable(R.drawable.bg_radio_group_long));
                    // 若选择预约，显示已选时间到文本框
                    mTvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm", mSelectedDate));
                    // 显示时间选择器
                    showDatePicker();
                }
            }
        });
        // 选择服务对象、地址、服务内容、提供者
        mBtnSelectElder = view.findViewById(R.id.btn_select_elder);
        mBtnSelectElder.setOnClickListener(this);
        btnSelectAddress = view.findViewById(R.id.btn_select_address);
        btnSelectAddress.setOnClickListener(this);
        btnSelectRequire = view.findViewById(R.id.btn_select_require);
        btnSelectRequire.setOnClickListener(this);
        btnSelectOrg = view.findViewById(R.id.btn_select_org);
        btnSelectOrg.setOnClickListener(this);
        // 生成订单
        btnGenerateOrder = view.findViewById(R.id.btn_generate_order);
        btnGenerateOrder.setOnClickListener(this);
    }

    /**
     * Builds a date-time picker limited to the range from today to the same day one year later,
     * preselected with mSelectedDate.
     */
    private void showDatePicker () {
        // 日期选择器
        DateTimePicker picker = new DateTimePicker(getActivity(), 0, 3);
        picker.setTitleText("请选择预约时间");
        // Captured once when the picker opens, so a choice is checked against that moment rather
        // than against the time it is confirmed.
        final Calendar current = Calendar.getInstance(Locale.CHINA); // 获得当前时间的Calendar对象
        int year = current.get(Calendar.YEAR);
        // Calendar months are zero-based while the picker takes 1-based months, so March (2) is
        // passed as 3; the listener subtracts 1 again.
        int month = current.get(Calendar.MONTH) + 1;
        int day = current.get(Calendar.DAY_OF_MONTH);

        picker.setDateRangeStart(year, month, day);
        picker.setDateRangeEnd(year + 1, month, day);

        picker.setSelectedItem(mSelectedDate.get(Calendar.YEAR), mSelectedDate.get(Calendar.MONTH) + 1,
                               mSelectedDate.get(Calendar.DAY_OF_MONTH), mSelectedDate.get(Calendar.HOUR_OF_DAY),
                               mSelectedDate.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked (String year, String month, String day,
                                          String hour, String minute) {
                // set() leaves seconds and milliseconds at the time this instance was created, so
                // picking the current minute produces a time slightly later than current and
                // passes the check.
                Calendar instance = Calendar.getInstance();
                instance.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer
                        .parseInt(hour), Integer.parseInt(minute));
                // 若选择的时间小于当前时间，拒绝接受
                if (instance.getTimeInMillis() < current.getTimeInMillis()) {
                    // A rejected time leaves both mSelectedDate and the label unchanged.
                    Toast.makeText(RequireFragment.this.getActivity(), "预约时间不能小于当前时间!", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    mSelectedDate = instance;
                    mTvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm", mSelectedDate));
                }
            }
        });
        picker.show();
    }

    @Override
    public void onClick (View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_select_elder:    // 选择服务对象
                intent = new Intent(getActivity(), SelectElderListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_ELDER);
                break;

            case R.id.btn_select_address:    // 选择地址
                intent = new Intent(getActivity(), SelectAddressonMapAcitvity.class);
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
                break;

            case R.id.btn_select_require:    // 选择服务内容
                // Compares against the literal placeholder text, so this stays blocked until an
                // elder result has replaced the label.
                if (mBtnSelectElder.getText().toString().equals("请选择服务对象")) {
                    Toast.makeText(getActivity(), "请先选择服务对象", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent = new Intent(getActivity(), SelectRequireActivity.class);
                // 重置btnSelectOrg已选择提供者
                selectedOrg = null;
                btnSelectOrg.setText(getResources().getString(R.string.select_org));
                startActivityForResult(intent, REQUEST_SELECT_REQUIRE);
                break;

            case R.id.btn_select_org:    // 选择提供者
                intent = new Intent(getActivity(), SelectOrgActivity.class);
                // elderLoc is empty until an address with coordinates has been stored; HashMap is
                // serializable, so the cast succeeds.
                intent.putExtra("elderLoc", (Serializable) elderLoc);
                intent.putExtra("serviceType", selectedType.getName());
                startActivityForResult(intent, REQUEST_SELECT_ORG);
                break;

            case R.id.btn_generate_order:  // 生成订单
                intent = new Intent(getActivity(), OrderPreviewActivity.class);
                intent.putExtra("elder", selectedElder);
                intent.putExtra("address", btnSelectAddress.getText().toString());
                intent.putExtra("org", selectedOrg);
                intent.putExtra("serviceType", selectedType);
                intent.putExtra("serviceContent", selectedContent);
                intent.putExtra("elderLoc", (Serializable) elderLoc);
                intent.putExtra("remark", selectedRemark);
                // Sends the text "现在" when the now option is checked; otherwise sends the booked
                // time formatted as year-month-day hour:minute.
                intent.putExtra("serviceTime", mRadioGroup.getCheckedRadioButtonId() == R.id.radio_now ?
                        "现在" :
                        DateFormat.format("yyyy-MM-dd HH:mm", mSelectedDate));
                startActivityForResult(intent, GENERATE_ORDER_CODE);
                break;
            case R.id.text_time:    // 选择时间
                showDatePicker();
                break;
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment assumes its host is MainActivity; both the isJump flag and
        // requestOrgsWithPos are reached through this cast.
        MainActivity activity = (MainActivity) getActivity();
        // Each branch requires RESULT_OK, so a cancelled picker keeps the earlier selection.
        if (requestCode == REQUEST_SELECT_ELDER && resultCode == Activity.RESULT_OK) {
            Elder elder = (Elder) data.getSerializableExtra("elder");
            selectedElder = elder;
            // 根据Elder修改按钮文本
            mBtnSelectElder.setText(elder.getElderName());
            // 老人地址
            if (onGetAddress != null) {
                // The MainActivity flag is set before the callback fires each time.
                activity.isJump = true;
                onGetAddress.onGet(elder.getElderAddress());
            }
        }
        // 选择地址
        if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            Map<String, Object> location = (Map<String, Object>) data.getSerializableExtra("location");
            btnSelectAddress.setText(location.get("key").toString());
            // 地址
            if (onGetAddress != null) {
                // Coordinates go into elderLoc only when a callback is registered; otherwise
                // requestOrgs keeps returning early for lack of lat and lng.
                activity.isJump = true;
                LatLng pt = (LatLng) location.get("pt");
                onGetAddress.onGet(pt);
                elderLoc.put("lat", pt.latitude);
                elderLoc.put("lng", pt.longitude);
            }
        }
        // 选择服务
        if (requestCode == REQUEST_SELECT_REQUIRE && resultCode == Activity.RESULT_OK) {
            ServiceType type = (ServiceType) data.getSerializableExtra("serviceType");
            ServiceContent content = (ServiceContent) data.getSerializableExtra("serviceContent");
            selectedType = type;
            selectedContent = content;
            // The remark is stored as a String so it can be sent as an order extra.
            selectedRemark = data.getCharSequenceExtra("remark").toString();
            btnSelectRequire.setText(type.getName());
            // A new service choice reloads the nearby organizations for the stored location.
            requestOrgs();
        }

        // This check runs for every result, including cancelled ones, and only ever shows the two
        // buttons; resetContent is what hides them.
        if (!TextUtils.equals(mBtnSelectElder.getText(), getResources().getString(R.string.select_elder)) &&
                !TextUtils.equals(btnSelectRequire.getText(), getResources().getString(R.string.select_require))) {
            // 显示选择提供者
            btnSelectOrg.setVisibility(View.VISIBLE);
            // 显示生成订单
            btnGenerateOrder.setVisibility(View.VISIBLE);
        }
        // 选择提供者
        if (requestCode == REQUEST_SELECT_ORG && resultCode == Activity.RESULT_OK) {
            OrgWithPrice org = (OrgWithPrice) data.getSerializableExtra("org");
            // A null org returned with RESULT_OK puts back the placeholder label, and selectedOrg
            // becomes null.
            if (org != null) {
                btnSelectOrg.setText(org.getServiceOrgName());
            } else {
                btnSelectOrg.setText(getResources().getString(R.string.select_org));
            }
            selectedOrg = org;
        }
        // 生成订单
        if (requestCode == GENERATE_ORDER_CODE && resultCode == Activity.RESULT_OK) {
            // Runs only when the preview reports success, starting a fresh order.
            resetContent();
        }
    }

    /**
     * Clears the elder, service, remark and provider. The address label, elderLoc, the radio
     * choice and mSelectedDate are kept, so the final requestOrgs can reload organizations for the
     * same location.
     */
    public void resetContent () {
        selectedElder = new Elder();
        selectedType = new ServiceType();
        selectedContent = new ServiceContent();
        selectedOrg = null;
        selectedRemark = "";
        mBtnSelectElder.setText(getResources().getString(R.string.select_elder));
        btnSelectRequire.setText(getResources().getString(R.string.select_require));
        btnSelectOrg.setText(getResources().getString(R.string.select_org));
        // 隐藏选择提供者
        btnSelectOrg.setVisibility(View.GONE);
        // 隐藏生成订单
        btnGenerateOrder.setVisibility(View.GONE);
        requestOrgs();
    }

    /**
     * Asks MainActivity to load organizations near the stored point, and does nothing until an
     * address has supplied both lat and lng.
     */
    private void requestOrgs () {
        MainActivity activity = (MainActivity) getActivity();
        // 尚未选择地址时没有坐标
        if (elderLoc.get("lat") == null || elderLoc.get("lng") == null) {
            return;
        }
        LatLng point = new LatLng(elderLoc.get("lat"), elderLoc.get("lng"));
        // 获取附近服务机构到地图
        activity.requestOrgsWithPos(point);
    }


    /**
     * One overload receives an elder's text address and the other receives the coordinates picked
     * on the map.
     */
    public interface OnGetAddress {
        void onGet (String address);

        void onGet (LatLng pt);
    }

    public OnGetAddress getOnGetAddress () {
        return onGetAddress;
    }

    /**
     * While this is null, address results update only the label, and neither the callback nor the
     * coordinate storage runs.
     */
    public void setOnGetAddress (OnGetAddress onGetAddress) {
        this.onGetAddress = onGetAddress;
    }
}
