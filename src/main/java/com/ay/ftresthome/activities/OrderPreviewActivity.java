/*
 * Shows a summary of a service order built from intent extras and submits it to the server. initUI
 * reads the elder, address, organisation, service type, service content, time and location, then
 * fills the text views. If an organisation was chosen, its price text is formatted locally;
 * otherwise a price range is fetched from the server. sendOrder takes a View as a click handler
 * does, posts the order with the same data plus the remark extra, and on success sets RESULT_OK
 * and finishes. The fields filled in initUI are the state sendOrder reads, so initUI must run
 * first.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.ServiceContent;
import com.ay.ftresthome.model.ServiceType;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderPreviewActivity extends BaseActivity {
    private TextView textElderName;
    private TextView textAddress;
    private TextView textContact;
    private TextView textServiceProject;
    private TextView textServiceTime;
    private TextView textServiceOrg;
    private TextView textServiceContent;

    /**
     * These fields are set only from intent extras in initUI and are read again by sendOrder.
     */
    Elder elder;
    String address;
    OrgWithPrice org;
    ServiceType serviceType;
    String serviceTime;
    Map<String, Double> elderLoc;

    private TextView textContentDes;
    private LinearLayout linearDes;
    private TextView textPrice;
    /**
     * This is only ever hidden, in the two price-request callbacks.
     */
    ProgressBar ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_preview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUI();
    }

    private void initUI() {
        textElderName = findViewById(R.id.text_service_object);
        textContact = findViewById(R.id.text_contact);
        textAddress = findViewById(R.id.text_address);
        textServiceProject = findViewById(R.id.text_service_type);
        textServiceContent = findViewById(R.id.text_service_content);
        textServiceTime = findViewById(R.id.text_service_time);
        textServiceOrg = findViewById(R.id.text_service_org);
        textPrice = findViewById(R.id.text_predict_price);
        textContentDes = findViewById(R.id.text_content_des);
        linearDes = findViewById(R.id.linear_des);
        ProgressBar=findViewById(R.id.aa);

        Intent intent = getIntent();
        elder = (Elder) intent.getSerializableExtra("elder");
        address = intent.getStringExtra("address");
        org = (OrgWithPrice) intent.getSerializableExtra("org");
        serviceType = (ServiceType) intent.getSerializableExtra("serviceType");
        serviceTime = intent.getStringExtra("serviceTime");
        // This is an unchecked cast; both requests read the "lat" and "lng" keys from this map.
        elderLoc = (Map<String, Double>) intent.getSerializableExtra("elderLoc");

        // The elder, serviceType and serviceContent extras are used directly, while org may be
        // absent, and its absence picks the branch below.
        textElderName.setText(elder.getElderName());
        textAddress.setText(address);
        textContact.setText(elder.getElderMobile());
        textServiceProject.setText(serviceType.getName());
        textServiceContent.setText(((ServiceContent) intent.getSerializableExtra("serviceContent")).getServiceName());
        textServiceTime.setText(serviceTime);

        if (org != null) {
            textServiceOrg.setText(org.getServiceOrgName());
            linearDes.setVisibility(View.VISIBLE);
            if (org.getPrice() != null) {
                textContentDes.setText(org.getPrice().getMoreInfo());
                // For the hourly unit a one-hour note is appended; other units show the raw price.
                // For example, price text 50,80 with the hourly unit becomes "¥50,80(按1小时计)", and
                // the next step turns it into "¥50~80(按1小时计)".
                textPrice.setText("¥" + (TextUtils.equals(org.getPrice().getServiceUnit(), "元/小时")
                        ? (org.getPrice().getPrice() + "(按1小时计)")
                        : org.getPrice().getPrice()));
                if (textPrice.getText().toString().contains(",")) {
                    textPrice.setText(textPrice.getText().toString().replace(",", "~"));
                }
                // Any price text containing "-1" is replaced entirely by the negotiable-price
                // label.
                if (textPrice.getText().toString().contains("-1")) {
                    textPrice.setText("面议");
                }
            }
        } else {
            // With no organisation, the description row is hidden and the price shown is an
            // estimated range from the server.
            linearDes.setVisibility(View.GONE);
            requestPredictPrice(elderLoc, serviceType.getId());
        }
    }

    /**
     * Posts the service project id and the elder's coordinates. The reply is parsed as a JSON
     * object with "min" and "max" numbers.
     */
    private void requestPredictPrice(Map<String, Double> elderLoc, int serviceProjectId) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/task/getPriceRange")
                .headers(HttpUtil.getHeaders())
                .addParams("serviceProjectId", serviceProjectId + "")
                .addParams("lat", elderLoc.get("lat") + "")
                .addParams("lng", elderLoc.get("lng") + "")
                .build()
                .execute(new Callback<Object>() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is returned as a raw string and parsed later in onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(null!=ProgressBar) {
                            ProgressBar.setVisibility(View.INVISIBLE);
                        }
                        Toast.makeText(OrderPreviewActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if(null!=ProgressBar) {
                            ProgressBar.setVisibility(View.INVISIBLE);
                        }
                        JSONObject jsonObject = JSON.parseObject(response.toString());
                        if (jsonObject != null) {
                            Double maxPrice = jsonObject.getDouble("max");
                            Double minPrice = jsonObject.getDouble("min");
                            // Updating textPrice is posted to the UI thread before the view is
                            // touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The minimum falls back to 0 when it is missing or not
                                    // positive. For example, min -5.0 and max 200.0 display
                                    // "¥0.0~200.0"; a missing max prints as "null".
                                    double price = minPrice != null && minPrice > 0 ? minPrice : 0;
                                    textPrice.setText("¥" + price + "~" + maxPrice);
                                }
                            });
                        }
                    }
                });
    }

    public void sendOrder(View view) {
        // Both boolean flags are false, so the dialog is determinate and cannot be cancelled; it
        // stays up until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);

        // predictPrice is the readable price text sent as "priceInfo", and realprice is the
        // "money" value. Both stay empty when there is no organisation price.
        String predictPrice = "";
        if (org != null && org.getPrice() != null) {
            if (TextUtils.equals(org.getPrice().getServiceUnit(), "元/小时")) {
                // This uses the same formatting as initUI but with a currency suffix. For example,
                // 50,80 with the hourly unit becomes "50~80元（按1小时计）".
                predictPrice = org.getPrice().getPrice() + "元（按1小时计）";
            } else {
                predictPrice = org.getPrice().getPrice() + "元";
            }
            if (!"".equals(predictPrice) && predictPrice != null) {
                if (predictPrice.contains(",")) {
                    predictPrice = predictPrice.replace(",", "~");
                }
            }
            // As in initUI, any "-1" in the text turns it into the negotiable-price label.
            if (predictPrice.contains("-1")) {
                predictPrice = "面议";
            }
        }
        String realprice = "";
        if (org != null && org.getPrice() != null) {
            realprice = org.getPrice().getPrice() + "";
        }
        // a price range is sent as -1
        if (!"".equals(realprice) && realprice != null) {
            if (realprice.contains(",")) {
                realprice = "-1";
            }
        }
        // With no organisation, serviceOrgId and receiverName are sent as empty strings.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/task/sendADemand")
                .headers(HttpUtil.getHeaders())
                .addParams("title", "泰有福订单")
                .addParams("elderId", elder.getId() + "")
                .addParams("elderMobile", elder.getElderMobile())
                .addParams("serviceOrgId", org == null ? "" : (org.getServiceOrgId() + ""))
                .addParams("receiverName", org == null ? "" : org.getServiceOrgName())
                .addParams("elderName", elder.getElderName())
                .addParams("elderAge", elder.getElderAge() + "")
                .addParams("timeStr", TextUtils.equals(serviceTime, "现在") ? DateFormat.format("yyyy-MM-dd HH:mm", Calendar.getInstance()).toString() : serviceTime)
                .addParams("serviceType", serviceType.getName())
                .addParams("content", getIntent().getStringExtra("remark"))
                .addParams("serviceName", textServiceContent.getText().toString())
                .addParams("serviceAddress", address)
                .addParams("lat", elderLoc.get("lat") + "")
                .addParams("lng", elderLoc.get("lng") + "")
                .addParams("creatorPhone", HttpUtil.USER_PHONE)
                .addParams("money", realprice)
                .addParams("priceInfo", predictPrice)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(OrderPreviewActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        progressDialog.dismiss();
                        // A failed reply shows the server's message and keeps the screen open.
                        if (!response.isSuccess()) {
                            Toast.makeText(OrderPreviewActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(OrderPreviewActivity.this, "订单发布成功,您可以在我的订单中查看", Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the caller the order was placed before this
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                });
    }
}
