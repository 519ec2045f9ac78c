/*
 * Runs a two-step benefit application for the Elder passed in the launching intent. The first step
 * shows the elder's details, and the second collects a bank card, a contact, the relation to the
 * elder, a handwritten signature and, when someone other than the elder holds the card, an
 * attachment. Picked photos are compressed with Luban and each image is uploaded on its own, and
 * the path the server returns is kept in a field for that slot. The final press checks every
 * input, then posts one form to the add or update endpoint, chosen by an intent flag. A template
 * image from the app assets is also copied to external storage and registered with the gallery.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.IDCardUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ApplyNewActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_bank_id)
    EditText etBankId;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sp_help_type)
    Spinner spHelpType;
    @BindView(R.id.iv_qian)
    ImageView ivQian;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.iv_xuan1)
    ImageView ivXuan1;
    @BindView(R.id.iv_xuan2)
    ImageView ivXuan2;
    @BindView(R.id.layout_attach)
    LinearLayout layoutAttach;
    @BindView(R.id.iv_add_bank_phone)
    ImageView ivAddBankPhone;
    @BindView(R.id.iv_select_bank_phone)
    ImageView ivSelectBankPhone;
    @BindView(R.id.iv_add_thing)
    ImageView ivAddThing;
    @BindView(R.id.iv_select_thing_photo)
    ImageView ivSelectThingPhoto;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    private ArrayAdapter<String> adapter;

    /**
     * True once the "other cardholder" option is chosen; it makes the attachment required and
     * switches bankOnly from "1" to "2" in applyData.
     */
    private boolean isNeedAttach = false;
    /**
     * Folder on external storage that is both Luban's output folder and the target of the copied
     * template image.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    private Elder elder;
    private List<String> bankList = new ArrayList<>();
    private ArrayAdapter<String> bankAdapter;
    /**
     * Bank code chosen in initSpin from the elder's address; 0 means no district matched, and
     * submission is then blocked.
     */
    private int bankName = 0;
    private List<String> helpList;
    private ArrayAdapter<String> helpAdapter;
    /**
     * Spinner position; 0 is the prompt entry, so it blocks submission, and the server receives
     * the position minus one.
     */
    private int helpType = 0;
    /**
     * 1 while the first layout is shown; the next button moves it to 2, after which pressing the
     * button submits.
     */
    private int currentStep = 1;
    private List<String> list=new ArrayList<>();

    /**
     * A picker is launched with one of these codes, so onActivityResult and the upload callback
     * can tell which image slot the result fills; the signature screen uses the literal 10001
     * instead.
     */
    public int REQUEST_CODE_BANK = 20003;
    public int REQUEST_CODE_MAIN = 20004;
    public int REQUEST_CODE_SELF = 20005;
    public int REQUEST_CODE_ATTACH = 20006;
    /**
     * Server-side references from upload responses, not local paths; the signature reference must
     * be non-empty before submission, and the attachment reference too when isNeedAttach is set.
     */
    private String bankPath;
    private String qianPhoto;
    private String attachPath;

    /**
     * Read from the intent; true posts to the update endpoint instead of the add endpoint.
     */
    private boolean updateFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_new);
        // initSpin writes into the bound views, so it must run after binding.
        ButterKnife.bind(this);
        initSpin();
        // The template is copied only once; later launches reuse the file already on storage.
        if (!new File(sdFile + "书面申请.png").exists()) {
            loadAttach();
        }
        // Starts with the self option shown as selected, which matches isNeedAttach being false.
        tvSelf.setSelected(true);
    }

    private void initSpin() {
        // Every line below reads elder at once, so the launching intent must carry an Elder under
        // "elder".
        elder = (Elder) getIntent().getSerializableExtra("elder");
        updateFlag = getIntent().getBooleanExtra("updateflag", false);
        tvName.setText(elder.getElderName());
        tvCard.setText(elder.getElderCardNo());
        tvAge.setText(elder.getElderAge());
        tvAddress.setText(elder.getRegAddress());

        tvCardName.setText(elder.getElderName());
        tvCardNum.setText(elder.getElderCardNo());
        String elderAddress = elder.getElderAddress();
        // Checks run in order and the first match wins; an address containing only the 林州市
        // district gets code 5, and an empty or unmatched address keeps code 0.
        if (TextUtils.isEmpty(elderAddress)) {
        } else if (elderAddress.contains("文峰区") || elderAddress.contains("内黄县") || elderAddress.contains("龙安区") || elderAddress.contains("殷都区")) {
            bankName = 1;
            tvBankName.setText("中国邮政储蓄银行");
        } else if (elderAddress.contains("北关区") || elderAddress.contains("高新区")) {
            bankName = 2;
            tvBankName.setText("中国建设银行");
        } else if (elderAddress.contains("安阳县")) {
            bankName = 3;
            tvBankName.setText("安阳商都农商银行");
        } else if (elderAddress.contains("汤阴县")) {
            bankName = 4;
            tvBankName.setText("河南省农商银行汤阴县支行");
        } else if (elderAddress.contains("林州市")) {
            bankName = 5;
            tvBankName.setText("中国农商银行");
        }

        helpList = new ArrayList<>();
        // The prompt at index 0 shifts the real relations to positions 1 to 4, which applyData
        // sends as codes 0 to 3.
        helpList.add("请选择与老人关系");
        helpList.add("本人");
        helpList.add("子女");
        helpList.add("近亲属");
        helpList.add("其他");
        helpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, helpList);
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
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A signature result uploads sign.png from the storage root as it is, without compression.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            requestModifyAvatar(requestCode, Environment.getExternalStorageDirectory().getAbsolutePath() + "/sign.png");
        } else if ((requestCode==REQUEST_CODE_BANK||requestCode==REQUEST_CODE_MAIN||requestCode==REQUEST_CODE_SELF||requestCode==REQUEST_CODE_ATTACH) && resultCode == RESULT_OK) {
            // Only the first path is used, because each picker is started in single mode with a
            // count of 1.
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            String currentPhotoPath = mSelectPath.get(0);
            Luban.with(this)
                    .load(currentPhotoPath)                                   //传入要压缩的图片
                    .ignoreBy(10)                                  //忽略不压缩图片的大小
                    .setTargetDir(sdFile)                        //设置压缩后文件存储位置
                    .setRenameListener(new OnRenameListener() {   //设置重命名监听
                        @Override
                        public String rename(String filePath) {
                            // A timestamp name keeps successive compressed files from overwriting
                            // each other in sdFile.
                            return System.currentTimeMillis() + ".jpg";
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("sd", file.getAbsolutePath());
                            // requestCode is final so this async callback can still route the
                            // uploaded file to the right slot.
                            requestModifyAvatar(requestCode, file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure nothing is uploaded, and the slot keeps any earlier
                            // value.
                            System.out.println("错误信息： " + e.getMessage());
                            Toast.makeText(ApplyNewActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        }
                    }).launch();    //启动压缩
        }
    }

    /**
     * Sends one file as multipart form data together with the user id. The map key is the file
     * name with its leading slash: for /storage/x/ay_image/123.jpg it is "/123.jpg". On success
     * the response data is stored by request code; any other code is uploaded but not stored.
     */
    private void requestModifyAvatar(final int request, final String path) {
        Map<String, File> files = new HashMap<>();
        files.put(path.substring(path.lastIndexOf("/")), new File(path));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .files("file", files)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ApplyNewActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(ApplyNewActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ApplyNewActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                            if(request==REQUEST_CODE_BANK) {
                                bankPath = response.getData();
                                // The preview loads the local file, while the field keeps the
                                // server reference.
                                Glide.with(ApplyNewActivity.this).load(path).into(ivSelectBankPhone);
                            }else if(request==REQUEST_CODE_ATTACH) {
                                attachPath = response.getData();
                                Glide.with(ApplyNewActivity.this).load(path).into(ivSelectThingPhoto);
                            }else if(request==10001) {
                                qianPhoto = response.getData();
                                // The signature preview loads the server reference with memory and
                                // disk caching off, so a new signature shows instead of a cached
                                // earlier one.
                                Glide.with(ApplyNewActivity.this).load(qianPhoto).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivQian);
                            }
                        }
                    }
                });
    }

    /**
     * Builds and posts the full application form; it runs only after onViewClicked has checked the
     * inputs.
     */
    private void applyData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String today = format.format(date);
        int ageByIdCard = IDCardUtil.getAgeByIdCard(elder.getElderCardNo());
        String goldType = "3";
        // Age band from the ID number: 80 to 89 gives "0", 90 to 99 gives "1", 100 or more gives
        // "2", and any other age keeps "3"; for example, age 95 gives "1".
        if (80 <= ageByIdCard && ageByIdCard < 90) {
            goldType = "0";
        } else if (90 <= ageByIdCard && ageByIdCard < 100) {
            goldType = "1";
        } else if (ageByIdCard >= 100) {
            goldType = "2";
        }

        // Birthday is parsed from the card-number view, which initSpin filled with the elder's
        // card number.
        String birthday = String.valueOf(IDCardUtil.getBirAgeSex(tvCardNum.getText().toString()).get("birthday"));
        String versionName="0";
        try {
            // If the package lookup fails, the version sent stays "0".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("areaName", elder.getElderAddress());
        params.put("regDate", today);
        params.put("goldName", elder.getElderName());
        params.put("gender", elder.getElderSex() + "");
        params.put("birthday", birthday);
        params.put("idCardNo", elder.getElderCardNo());
        params.put("openBank", bankName + "");
        params.put("goldType", goldType);
        params.put("openBankCard", etBankId.getText().toString());
        params.put("regAddress", elder.getRegAddress());
        params.put("realAddress", elder.getElderAddress());
        params.put("linkName", etName.getText().toString());
        params.put("linkMobile", etPhone.getText().toString());
        // Spinner position minus one; for example, the children entry at position 2 is sent as
        // "1".
        params.put("goldLinkRelation", (helpType-1)+"");
        params.put("goldSignDate", today);
        params.put("goldSign", qianPhoto);
        params.put("idCardNoImg", elder.getIdCardNoImg());
        params.put("regImg", elder.getRegImg());
        params.put("bankImg", bankPath);
        // A separate cardholder adds the attachment reference and marks bankOnly "2"; otherwise
        // only bankOnly "1" is sent.
        if(isNeedAttach) {
            params.put("bankOnlyImg", attachPath);
            params.put("bankOnly", "2");
        }else{
            params.put("bankOnly", "1");
        }
        params.put("bankImg", bankPath);
        params.put("goldImg", elder.getElderImg());
        params.put("source", "android");
        params.put("version", versionName);
        // The dialog cannot be cancelled, so both callbacks dismiss it before doing anything else.
        final ProgressDialog pd = ProgressDialog.show(this, null, "请稍候...", false, false);
        String url = updateFlag ? "http://203.0.113.10:8088/api/gold/update" : "http://203.0.113.10:8088/api/gold/add";
        PostFormBuilder post = OkHttpUtils.post();
        post.url(url)
                .params(params)
                .headers(HttpUtil.getHeaders())
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pd.dismiss();
                        Toast.makeText(ApplyNewActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        pd.dismiss();
                        if (!response.isSuccess()) {
                            // A token failure message sends the user through the base class logout
                            // instead of showing a toast.
                            if(response.getMessage().contains("token 验证失败")){
                                Logout(ApplyNewActivity.this);
                            }else{
                                Toast.makeText(ApplyNewActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ApplyNewActivity.this, "申请已提交", Toast.LENGTH_SHORT).show();
                            // Success closes the screen, so the caller gets control back.
                            finish();
                        }
                    }
                });
    }

    /**
     * Handles clicks by view id; the two cardholder options switch the hint, the attachment row
     * and isNeedAttach together.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_self:
                tvSelf.setSelected(true);
                tvOther.setSelected(false);
                etBankId.setHint("务必填写本人银行卡或存折号");
                layoutAttach.setVisibility(View.GONE);
                isNeedAttach = false;
                break;
            case R.id.tv_other:
                tvSelf.setSelected(false);
                tvOther.setSelected(true);
                etBankId.setHint("请输入银行卡或存折号");
                layoutAttach.setVisibility(View.VISIBLE);
                isNeedAttach = true;
                break;
            // Tapping the attachment row makes sure the template exists on storage, copying it
            // again if it was deleted, and reports the result.
            case R.id.layout_attach:
                File doc=new File(sdFile+"书面申请.png");
                if(doc.exists()){
                    ToastUtils.getInstanc(this).showToast("下载成功，打开相册查看啊");
                }else{
                    ToastUtils.getInstanc(this).showToast(loadAttach() ? "下载成功，打开相册查看啊" : "下载失败");
                }
                break;
            case R.id.iv_qian:
                // The signature screen's result arrives in onActivityResult under 10001.
                startActivityForResult(new Intent(this, QianActivity.class), 10001);
                break;
            case R.id.iv_add_bank_phone:
                MultiImageSelector.create().single().count(1).start(ApplyNewActivity.this, REQUEST_CODE_BANK);
                break;
            case R.id.iv_add_thing:
                MultiImageSelector.create().single().count(1).start(ApplyNewActivity.this, REQUEST_CODE_ATTACH);
                break;
            case R.id.btn_next:
                // The first press only swaps the layouts and updates the step indicators; nothing
                // is checked or sent.
                if (currentStep == 1) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    currentStep++;
                    btnNext.setText("完成");
                    view1.setBackgroundColor(this.getResources().getColor(R.color.item_main_color_selected));
                    ivXuan1.setBackground(this.getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan2.setBackground(this.getResources().getDrawable(R.mipmap.icon_num_2));
                } else {
                    // Checks run in a fixed order and stop at the first failure with a toast, so
                    // only one missing item is reported per press.
                    if(TextUtils.isEmpty(etBankId.getText().toString())){
                        Toast.makeText(ApplyNewActivity.this, "请输入银行卡号!", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    // Code 0 means no district matched in initSpin, and the screen has no other
                    // way to set the bank.
                    if(bankName==0){
                        Toast.makeText(ApplyNewActivity.this, "请选择开户银行!", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(TextUtils.isEmpty(etName.getText().toString())){
                        Toast.makeText(ApplyNewActivity.this, "请输入联系人姓名!", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(TextUtils.isEmpty(etPhone.getText().toString())){
                        Toast.makeText(ApplyNewActivity.this, "请输入联系人手机号!", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(helpType==0){
                        Toast.makeText(ApplyNewActivity.this, "请选择与老人关系!", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(TextUtils.isEmpty(qianPhoto)){
                        Toast.makeText(ApplyNewActivity.this, "请手写签名", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    // The attachment is required only when the other-cardholder option is
                    // selected.
                    if(isNeedAttach&&TextUtils.isEmpty(attachPath)){
                        Toast.makeText(ApplyNewActivity.this, "请上传认证材料!", Toast.LENGTH_SHORT).show();

                        return ;
                    }
                    applyData();
                }
                break;
        }
    }

    /**
     * Copies the bundled attach.png into sdFile in 1 KB chunks, creating the folder first. It then
     * inserts the copy into the media store and broadcasts a scan so the gallery lists it. It
     * returns false if any step throws.
     */
    private boolean loadAttach() {
        try {
            InputStream is = getAssets().open("attach.png");
            File file = new File(sdFile + "书面申请.png");
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fos.flush();// 刷新缓冲区
            is.close();
            fos.close();
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), "书面申请.png", null);
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
