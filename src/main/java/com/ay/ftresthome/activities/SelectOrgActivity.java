/*
 * Lists service organizations near an elder for a given service type, lets the user sort them and
 * choose one organization and one of its prices, and returns the choice. The caller supplies
 * serviceType and an elderLoc map with lat and lng. requestOrgs loads prices, tasks and
 * organizations from one response, builds OrgWithPrice items with their distance and sorts them by
 * distance. Picking an organization filters mPrices into mOrgPrices for the price list, and
 * picking a price is written onto the selected organization object itself. Confirm returns that
 * object as "org", while the no-organization button returns RESULT_OK with an empty intent.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.OrgAdapter;
import com.ay.ftresthome.adapters.OrgSubAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.common.OrderType;
import com.ay.ftresthome.model.OrgTask;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.Organization;
import com.ay.ftresthome.model.Price;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.OrgUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择服务机构：附近提供该服务的机构，可按距离、好评、销量、价格排序；选中机构后可选其价格
 */
public class SelectOrgActivity extends BaseActivity {
    private final List<OrgWithPrice> mOrgs = new ArrayList<>();
    /**
     * Every price from the last response, for all organizations; mOrgPrices holds the subset for
     * the selected organization.
     */
    private final List<Price> mPrices = new ArrayList<>();
    private final List<Price> mOrgPrices = new ArrayList<>();
    private OrgAdapter mOrgAdapter;
    private OrgSubAdapter mPriceAdapter;
    /**
     * Stays null until an organization is tapped; confirm refuses to finish while it is null.
     */
    private OrgWithPrice mSelectedOrg;
    /**
     * Must contain lat and lng, because both the request and every distance calculation read them.
     */
    private Map<String, Double> elderLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_org);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        elderLoc = (Map<String, Double>) getIntent().getSerializableExtra("elderLoc");

        UltimateRecyclerView orgList = findViewById(R.id.list_org);
        orgList.setLayoutManager(new LinearLayoutManager(this));
        mOrgAdapter = new OrgAdapter(mOrgs, OrderType.DISTANCE_SORT);
        mOrgAdapter.setOnOrgSelected(new OrgAdapter.OnOrgSelected() {
            @Override
            public void onSelected(int position) {
                mSelectedOrg = mOrgs.get(position);
                mOrgPrices.clear();
                // Example: with prices belonging to organizations 3, 5 and 3, selecting
                // organization 3 puts its two prices in the price list.
                for (Price price : mPrices) {
                    if (price.getServiceOrgId() == mSelectedOrg.getServiceOrgId()) {
                        mOrgPrices.add(price);
                    }
                }
                mPriceAdapter.notifyDataSetChanged();
            }
        });
        orgList.setAdapter(mOrgAdapter);

        RecyclerView priceList = findViewById(R.id.list_price);
        priceList.setLayoutManager(new LinearLayoutManager(this));
        mPriceAdapter = new OrgSubAdapter(mOrgPrices);
        mPriceAdapter.setOnPriceSelected(new OrgSubAdapter.OnPriceSelected() {
            @Override
            public void onSelected(Price price) {
                // The price list is filled only after an organization is chosen, so mSelectedOrg
                // is set by the time this runs. The new price also changes where this organization
                // falls in a later price sort.
                mSelectedOrg.setPrice(price);
            }
        });
        priceList.setAdapter(mPriceAdapter);

        ((RadioGroup) findViewById(R.id.radio_group_sort)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rating, sale or price falls back to distance order.
                sort(checkedId == R.id.radio_rating ? OrderType.RATING_SORT
                        : checkedId == R.id.radio_sale ? OrderType.SALE_SORT
                        : checkedId == R.id.radio_price ? OrderType.PRICE_SORT : OrderType.DISTANCE_SORT);
            }
        });
        findViewById(R.id.btn_no_org).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An intent with no org extra lets the caller tell "no organization" apart from a
                // real choice.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedOrg == null) {
                    Toast.makeText(SelectOrgActivity.this, "请选择服务机构", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("org", mSelectedOrg));
                finish();
            }
        });
        requestOrgs();
    }

    private void requestOrgs() {
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/serviceOrg/list")
                .headers(HttpUtil.getHeaders())
                .addParams("serviceType", getIntent().getStringExtra("serviceType"))
                .addParams("lat", elderLoc.get("lat") + "")
                .addParams("lng", elderLoc.get("lng") + "")
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SelectOrgActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                if (!response.isSuccess()) {
                    if (response.getMessage().contains("token 验证失败")) {
                        Logout(SelectOrgActivity.this);
                    } else {
                        Toast.makeText(SelectOrgActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The data string is a JSON object holding the arrays ServiceOrgPrices,
                // serviceOrgTasks and serviceOrgs.
                JSONObject data = JSON.parseObject(response.getData());
                mPrices.clear();
                // Prices are loaded before the organizations are converted because toOrgWithPrice
                // reads mPrices.
                mPrices.addAll(JSON.parseArray(data.getString("ServiceOrgPrices"), Price.class));
                List<OrgTask> tasks = JSON.parseArray(data.getString("serviceOrgTasks"), OrgTask.class);
                mOrgs.clear();
                for (Organization org : JSON.parseArray(data.getString("serviceOrgs"), Organization.class)) {
                    // Organizations whose type parses to 2 are left out; those with a null type
                    // are kept.
                    if (org.getType() != null && Integer.parseInt(org.getType()) == 2) {
                        continue;
                    }
                    mOrgs.add(toOrgWithPrice(org, tasks));
                }
                // A fresh load is always shown in distance order.
                sort(OrderType.DISTANCE_SORT);
            }
        });
    }

    private OrgWithPrice toOrgWithPrice(Organization org, List<OrgTask> tasks) {
        // Builds the item from the shared price list and the tasks. The distance set below is the
        // value from DistanceActivity.distance times 1000, truncated to an int, so 1.2345 becomes
        // 1234.
        OrgWithPrice orgWithPrice = OrgUtil.toOrgWithPrice(org, mPrices, tasks);
        // 与服务对象的距离(米)
        orgWithPrice.setDistance((int) (DistanceActivity.distance(elderLoc.get("lat"), elderLoc.get("lng"),
                org.getLat(), org.getLng()) * 1000));
        return orgWithPrice;
    }

    /**
     * Sorts mOrgs in place and tells the adapter which order is active before refreshing it.
     */
    private void sort(OrderType orderType) {
        Comparator<OrgWithPrice> comparator;
        switch (orderType) {
            case RATING_SORT:
                // Negating the parsed rating puts the highest first: ratings 4.5, 4.9 and 3.0 end
                // up as 4.9, 4.5, 3.0.
                comparator = Comparator.comparingDouble(o -> -Float.parseFloat(o.getFeedback()));
                break;
            case SALE_SORT:
                // The same negation puts the highest monthly sales first.
                comparator = Comparator.comparingInt(o -> -o.getMonthSale());
                break;
            // Lowest price first. A missing or negative price maps to Double.MAX_VALUE, so prices
            // 30, -1, none and 12 sort as 12, 30, then the two unpriced items in their previous
            // relative order, because Collections.sort is stable.
            case PRICE_SORT:
                // 未标价或面议的排在最后
                comparator = Comparator.comparingDouble(o -> o.getPrice() == null || Double.parseDouble(o.getPrice().getPrice()) < 0
                        ? Double.MAX_VALUE : Double.parseDouble(o.getPrice().getPrice()));
                break;
            default:
                // Nearest first, using the whole-metre distance set in toOrgWithPrice.
                comparator = Comparator.comparingInt(OrgWithPrice::getDistance);
        }
        Collections.sort(mOrgs, comparator);
        mOrgAdapter.setOrderType(orderType);
        mOrgAdapter.notifyDataSetChanged();
    }
}
