/*
 * Collects an application for the elder passed in the launching intent. It shows that elder's
 * details, lets the user pick a bank and a relation from two spinners, choose an area in
 * ChooseAreaActivity, and attach four photos. Each photo goes from the picker to onActivityResult,
 * through Luban compression, to requestModifyAvatar. That upload stores the server's returned
 * value in one of four path fields and previews the image. The submit button runs onViewClicked's
 * checks in order and only then calls applyData, which posts the collected fields as form params
 * and closes the screen on success.
 */
package com.ay.ftresthome.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.IDCardUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ApplyActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    EditText etBankCard;
    TextView tvHu;
    ImageView ivSelectCardPhone;
    ImageView ivAddCardPhone;
    ImageView ivSelectHuPhone;
    ImageView ivAddHuPhone;
    ImageView ivSelectBankPhone;
    ImageView ivAddBankPhone;
    EditText etHelpName;
    EditText etHelpPhone;
    Button btnApply;
    TextView tvSexy;
    TextView tvArea;
    TextView tvIdcard;
    TextView tvBirth;
    Spinner spBankName;
    Spinner spHelpType;
    ImageView ivSelectSelfPhone;
    ImageView ivAddSelfPhone;
    TextView tvName;
    TextView tvAddress;
    /**
     * The four photo codes serve twice: as the picker's request code, and as the type passed to
     * requestModifyAvatar to choose which path field and preview the upload fills.
     */
    public int REQUEST_CODE_CARD = 20001;
    public int REQUEST_CODE_HU = 20002;
    public int REQUEST_CODE_BANK = 20003;
    public int REQUEST_CODE_SELF = 20004;
    public int REQUEST_CODE_AREA = 20005;
    /**
     * Target directory for Luban's compressed copies; it is read once, when the activity is
     * constructed.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        // Binding must come before initData, because initData writes straight into the bound views
        // and spinners.
        ButterKnife.bind(this);
        initData();
    }

    private List<String> bankList = new ArrayList<>();
    private ArrayAdapter<String> bankAdapter;
    /**
     * Spinner position of the chosen bank; 0 is the "请选择开户银行" prompt, so the submit check treats 0
     * as nothing chosen, and applyData sends this index as openBank.
     */
    private int bankName = 0;
    private List<String> helpList = new ArrayList<>();
    private ArrayAdapter<String> helpAdapter;
    /**
     * Spinner position of the relation; 0 is the prompt, which the submit check rejects.
     */
    private int helpType = 0;
    private Elder elder;

    private void initData() {
        // Without an "elder" extra the views stay empty and birthdata stays null, so the first
        // submit check fails.
        elder = (Elder) getIntent().getSerializableExtra("elder");
        if (elder != null) {
            tvName.setText(elder.getElderName());
            // Only codes 1 and 2 set the text; any other value leaves the view as laid out.
            if (elder.getElderSex() == 1) {
                tvSexy.setText("男");
            } else if (elder.getElderSex() == 2) {
                tvSexy.setText("女");
            }
            tvAddress.setText(elder.getElderAddress());
            tvHu.setText(elder.getRegAddress());
            tvIdcard.setText(elder.getElderCardNo());
            // The birth date shown and sent comes from the ID card number, and filling it here
            // satisfies the first submit check.
            birthdata = IDCardUtil.extractYearMonthDayOfIdCard(elder.getElderCardNo());
            tvBirth.setText(birthdata);
        }
        // Index 0 must stay the prompt, because position 0 means "not selected" elsewhere in this
        // class.
        bankList.add("请选择开户银行");
        bankList.add("工商银行");
        bankList.add("农业银行");
        bankList.add("中国银行");
        bankList.add("建设银行");
        bankList.add("交通银行");
        bankList.add("邮储银行");
        bankList.add("农商银行");
        bankList.add("其他");

        bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankList);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBankName.setAdapter(bankAdapter);
        spBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bankName = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same layout as the bank list: index 0 is the prompt, and applyData subtracts one from
        // the position.
        helpList.add("请选择与老人关系");
        helpList.add("本人");
        helpList.add("子女");
        helpList.add("近亲属");
        helpList.add("其他");

        helpAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, helpList);
        helpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHelpType.setAdapter(helpAdapter);
        spHelpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                helpType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The four photo codes share one path; a cancelled pick, with a result other than
        // RESULT_OK, does nothing.
        if (((requestCode == REQUEST_CODE_SELF || requestCode == REQUEST_CODE_CARD || requestCode == REQUEST_CODE_BANK || requestCode == REQUEST_CODE_HU) && resultCode == RESULT_OK)) {
            // The picker is started with single() and count(1), so only the first entry of the
            // result list is used.
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            final String path = pathList.get(0);
            // Compresses the picked image into sdFile; requestCode is final so the callback can
            // hand it on as the upload type.
            Luban.with(this).load(path).ignoreBy(10).setTargetDir(sdFile).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Names each compressed copy by the current millisecond time, which gives each
                    // new pick a different file.
                    return System.currentTimeMillis() + ".jpg";
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    Log.d("sd", file.getAbsolutePath());
                    // Uploads only after compression succeeds, so the server receives the
                    // compressed file and not the original.
                    requestModifyAvatar(file.getAbsolutePath(), requestCode);
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("错误信息： " + e.getMessage());
                    Toast.makeText(ApplyActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                }
            }).launch();
        } else if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK) {
            // The area text is both displayed and kept as areaBean for the submit check and the
            // areaName param.
            areaBean = data.getStringExtra("data");
            tvArea.setText(areaBean);
        }
    }

    /**
     * Area chosen in ChooseAreaActivity; null until the user returns from that screen with a
     * result.
     */
    String areaBean;

    private String birthdata;

    /**
     * Server values returned by the four uploads. Each stays null until its upload succeeds, and a
     * later upload of the same kind replaces it.
     */
    private String cardPath;
    private String huPath;
    private String banPath;
    private String selftPath;

    private void requestModifyAvatar(final String path, final int type) {
        Map<String, File> fileMap = new HashMap<>();
        File avatarFile = new File(path);
        // The map key keeps the leading slash: a path such as "/dir/1500.jpg" gives the key
        // "/1500.jpg".
        fileMap.put(path.substring(path.lastIndexOf("/")), avatarFile);
        // Sends the file as the multipart part "avatar" together with the userId param and the
        // shared headers.
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/user/updateUrl")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .files("avatar", fileMap).build().execute(new JsonCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ApplyActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                // On a failed response, only the server message is shown and no path field
                // changes.
                if (!response.isSuccess()) {
                    Toast.makeText(ApplyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // type picks the field that takes response.getData() and the preview that
                    // shows the local compressed file at path.
                    if (type == REQUEST_CODE_CARD) {
                        cardPath = response.getData();
                        Toast.makeText(ApplyActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        Glide.with(ApplyActivity.this).load(path).into(ivSelectCardPhone);
                    } else if (type == REQUEST_CODE_HU) {
                        huPath = response.getData();
                        Toast.makeText(ApplyActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        Glide.with(ApplyActivity.this).load(path).into(ivSelectHuPhone);
                    } else if (type == REQUEST_CODE_BANK) {
                        banPath = response.getData();
                        Toast.makeText(ApplyActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        Glide.with(ApplyActivity.this).load(path).into(ivSelectBankPhone);
                    } else if (type == REQUEST_CODE_SELF) {
                        selftPath = response.getData();
                        Toast.makeText(ApplyActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        Glide.with(ApplyActivity.this).load(path).into(ivSelectSelfPhone);
                    }
                }
            }
        });
    }

    /**
     * 提交申请
     **/
    private void applyData() {
        // The same date string is sent as both regDate and goldSignDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String reqDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        int age = IDCardUtil.getAgeByIdCard(elder.getElderCardNo());
        String types;
        // Age from the ID card picks goldType: 85 gives "0", 95 gives "1", and any other age, such
        // as 79 or 100, gives "2".
        if (80 <= age && age < 90) {
            types = "0";
        } else if (90 <= age && age < 100) {
            types = "1";
        } else {
            types = "2";
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaName", areaBean);
        map.put("regDate", reqDate);
        map.put("goldName", elder.getElderName());
        map.put("gender", elder.getElderSex() + "");
        map.put("birthday", birthdata);
        map.put("idCardNo", elder.getElderCardNo());
        // Sends the spinner index, not the bank name: "工商银行" at position 1 is sent as "1".
        map.put("openBank", bankName + "");
        map.put("goldType", types);
        map.put("openBankCard", etBankCard.getText().toString());
        map.put("regAddress", elder.getRegAddress());
        map.put("realAddress", elder.getElderAddress());
        map.put("linkName", etHelpName.getText().toString());
        map.put("linkMobile", etHelpPhone.getText().toString());
        // Shifts past the prompt: "本人" at position 1 is sent as "0" and "子女" as "1".
        map.put("goldLinkRelation", String.valueOf(helpType - 1));
        map.put("goldSignDate", reqDate);
        map.put("idCardNoImg", cardPath);
        map.put("regImg", huPath);
        map.put("bankImg", banPath);
        map.put("goldImg", selftPath);
        // The dialog cannot be cancelled, and both callbacks dismiss it before showing a result.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/add").params(map).headers(HttpUtil.getHeaders()).build().execute(new JsonCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                Toast.makeText(ApplyActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                progressDialog.dismiss();
                if (!response.isSuccess()) {
                    Toast.makeText(ApplyActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ApplyActivity.this, "申请已提交", Toast.LENGTH_SHORT).show();
                    // The screen closes only when the server reports success; on error the form
                    // stays filled in so it can be sent again.
                    finish();
                }
            }
        });
    }

    private void showData() {
        Calendar calendar = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    DatePickerDialog.THEME_HOLO_DARK, this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each add-photo view opens a single-image picker under its own request code, and
            // onActivityResult matches the result to it.
            case R.id.iv_add_card_phone:
                MultiImageSelector.create().single().count(1)
                        .start(this, REQUEST_CODE_CARD);
                break;
            case R.id.iv_add_hu_phone:
                MultiImageSelector.create().single().count(1)
                        .start(this, REQUEST_CODE_HU);
                break;
            case R.id.iv_add_bank_phone:
                MultiImageSelector.create().single().count(1)
                        .start(this, REQUEST_CODE_BANK);
                break;
            case R.id.iv_add_self_phone:
                MultiImageSelector.create().single().count(1)
                        .start(this, REQUEST_CODE_SELF);
                break;
            case R.id.btn_apply:
                // Checks run in this order, and the first that fails shows its message and
                // returns, so applyData runs only when all of them pass.
                if (TextUtils.isEmpty(birthdata)) {
                    ToastUtils.getInstanc(this).showToast("请选择老人生日");
                    return;
                }
                if (bankName == 0) {
                    ToastUtils.getInstanc(this).showToast("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(etBankCard.getText().toString())) {
                    ToastUtils.getInstanc(this).showToast("请填写银行卡号码");
                    return;
                }
                if (TextUtils.isEmpty(selftPath)) {
                    ToastUtils.getInstanc(this).showToast("请上传老人正面照");
                    return;
                }
                if (TextUtils.isEmpty(areaBean)) {
                    ToastUtils.getInstanc(this).showToast("请选择户籍所在地");
                    return;
                }
                if (TextUtils.isEmpty(cardPath)) {
                    ToastUtils.getInstanc(this).showToast("请上传身份证照片");
                    return;
                }
                if (TextUtils.isEmpty(banPath)) {
                    ToastUtils.getInstanc(this).showToast("请上传银行卡照片");
                    return;
                }
                if (TextUtils.isEmpty(huPath)) {
                    ToastUtils.getInstanc(this).showToast("请上传户口本本人页面照片");
                    return;
                }
                if (TextUtils.isEmpty(etHelpName.getText().toString())) {
                    ToastUtils.getInstanc(this).showToast("请填写受托人姓名");
                    return;
                }
                if (helpType == 0) {
                    ToastUtils.getInstanc(this).showToast("请选择与老人关系");
                    return;
                }
                if (TextUtils.isEmpty(etHelpPhone.getText().toString())) {
                    ToastUtils.getInstanc(this).showToast("请填写受托人电话");
                    return;
                }

                // When this runs, the bank and relation positions are non-zero and the four photo
                // paths and the area are non-empty.
                applyData();
                break;
            case R.id.tv_area:
                // The area comes back through onActivityResult under REQUEST_CODE_AREA.
                startActivityForResult(new Intent(this, ChooseAreaActivity.class), REQUEST_CODE_AREA);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence month + 1; 5 March 2020 first becomes "2020-3-5".
        birthdata = year + "-" + (month + 1) + "-" + dayOfMonth;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing and formatting again pads the fields, so "2020-3-5" becomes "2020-03-05"; if
            // parsing fails, the unpadded text is kept.
            birthdata = simpleDateFormat.format(simpleDateFormat.parse(birthdata));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvBirth.setText(birthdata);
    }
}
