/*
 * Runs a four-step wizard that collects an elderly person's ID card, household register,
 * confirmation photo, area and bank details, then submits them as one form post. Each photo is
 * picked or captured, compressed by Luban and uploaded, and the address the server returns is kept
 * in a String field by request code. When an ElderfindBean arrives in the intent, initData fills
 * the fields and marks the screen as an edit. The bank and one-card bank come either from a popup
 * list reported back through beanK, or from getBank's area-based lookup. requestAddElder checks
 * nothing itself and relies on the step-4 validation in onViewClicked running first.
 */
package com.ay.ftresthome.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.Beank_Adapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.example.widget.AuthService;
import com.ay.ftresthome.example.widget.Idcard;
import com.ay.ftresthome.model.BankData;
import com.ay.ftresthome.model.Beank_Bean;
import com.ay.ftresthome.model.ElderfindBean;
import com.ay.ftresthome.model.WordResult;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.IDCardUtil;
import com.ay.ftresthome.utils.SelectPhoneDialog;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wildma.idcardcamera.camera.IDCardCamera;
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
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Activity that drives the step wizard and implements Beank_Adapter.onCli, so the bank list popup
 * reports the chosen bank through beanK.
 */
public class FindIdAddActivity extends BaseActivity implements Beank_Adapter.onCli {

    /**
     * Ends with a slash so that names can be appended directly. Luban writes compressed photos
     * here, and loadAttach copies its asset here.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_xuan1)
    ImageView ivXuan1;
    @BindView(R.id.iv_xuan2)
    ImageView ivXuan2;
    @BindView(R.id.iv_xuan3)
    ImageView ivXuan3;
    @BindView(R.id.iv_xuan4)
    ImageView ivXuan4;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_card_address)
    EditText etCardAddress;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.iv_hu_person)
    ImageView ivHuPerson;
    @BindView(R.id.iv_hu_main)
    ImageView ivHuMain;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.layout_select_hu)
    LinearLayout layoutSelectHu;
    @BindView(R.id.et_bank_id)
    EditText etBankId;
    @BindView(R.id.et_carduser_name)
    EditText etCarduserName;
    @BindView(R.id.iv_select_bank_phone)
    ImageView ivSelectBankPhone;
    @BindView(R.id.iv_add_bank_phone)
    ImageView ivAddBankPhone;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.spin_help_type)
    Spinner spHelpType;
    @BindView(R.id.iv_select_hu_main_photo)
    ImageView ivSelectHuMainPhoto;
    @BindView(R.id.iv_select_hu_self_photo)
    ImageView ivSelectHuSelfPhoto;
    @BindView(R.id.iv_select_thing_photo)
    ImageView ivSelectThingPhoto;
    @BindView(R.id.iv_add_hu_main)
    ImageView ivAddHuMain;
    @BindView(R.id.iv_add_hu_self)
    ImageView ivAddHuSelf;
    @BindView(R.id.iv_add_thing)
    ImageView ivAddThing;
    @BindView(R.id.layout_add_hu1)
    LinearLayout layoutAddHu1;
    @BindView(R.id.layout_add_hu2)
    LinearLayout layoutAddHu2;
    @BindView(R.id.layout_attach)
    LinearLayout layoutAttach;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.btn_before)
    Button btnBefore;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Wizard position from 1 to 4. btn_next and btn_before are the only code that changes it, and
     * they change it by one step at a time. Each value matches one visible panel: layout1,
     * layout2, layout3 or layout4.
     */
    private int current_step = 1;



    /**
     * The photo fields hold addresses returned by the upload endpoint, not local files. areaDes
     * holds the area text returned by ChooseAreaActivity or taken from the bean. requestAddElder
     * joins the photo fields with semicolons, so each one has to be set before submitting.
     */
    private String cardFontPhoto,cardBackPhoto,confirmPhoto,bankPath,attachPath,areaDes,huMainPhoto,huSelfPhoto,mainPath,selfPath;
    private String qianPhoto;
    private Bitmap bmpConfirm;
    /**
     * Target file for a camera capture of the confirmation photo. showDialog sets it and
     * onActivityResult reads it for REQUEST_CODE_CONFIRM, so that result depends on showDialog
     * having run first.
     */
    private File cameraPath;

    /**
     * Written by the recognition thread started after the front ID photo uploads. The step 1 to 2
     * transition reads it to prefill the name, number and address.
     */
    private WordResult wordResult = new WordResult();

    /**
     * Holds the most recently shown bank list popup, so that beanK can dismiss it after a choice.
     */
    private PopupWindow popupWindow;


    /**
     * True when the passed bean has a non-zero id. It only changes which success toast
     * requestAddElder shows; the id itself is what the server receives.
     */
    private boolean isEdit = false;
    /**
     * Each request code routes an activity result to the matching photo field in
     * requestModifyAvatar. The front and back ID photos use IDCardCamera's own type constants
     * instead, so these values must not clash with them.
     */
    public int REQUEST_CODE_MAIN = 20001;
    public int REQUEST_CODE_SELF = 20002;
    public int REQUEST_CODE_CONFIRM = 20003;
    public int REQUEST_CODE_AREA = 20004;
    public int REQUEST_CODE_BANK = 20005;
    public int REQUEST_CODE_HU_MAIN = 20006;
    public int REQUEST_CODE_HU_SELF = 20007;
    public int REQUEST_CODE_ATTACH = 20008;
    public int REQUEST_CODE_CONFIRM_PHOTO = 20009;
    private boolean unUpdate = false;

    /**
     * Bean passed in for editing; null when adding. initData copies it into the views, and
     * requestAddElder sends its id.
     */
    private ElderfindBean elder;
    /**
     * Bank codes sent as openBank and commonCardBank. Zero means none chosen, and step-4
     * validation rejects bankName at zero. beanK sets them from the popup, and getBank can also
     * set bankName.
     */
    private int bankName = 0,yikatongName=0;
    private String idCardNo;


    private List<String> helpList = new ArrayList<>();//与老人关系

    private ArrayAdapter<String> helpAdapter;

    @BindView(R.id.yi_katong_linear)
    LinearLayout yi_katong_linear;
    @BindView(R.id.yi_cartoon_edittext)
    EditText yi_cartoon_edittext;
    @BindView(R.id.yi_where_text)
    TextView yi_where_text;

    private String sexId;

    /**
     * Matches the spinner position directly. initData adds 1 to the server's relation value and
     * requestAddElder subtracts 1, so the server value 0 is stored here as 1.
     */
    private int helpType = 0;//0：未选择，1：本人，2：子女，3：近亲属，4：其他

    /**
     * When true, layoutAttach is shown and submission requires mainPath, selfPath, attachPath and
     * a card holder name. bankOnly is then sent as "2" instead of "1".
     */
    private boolean isNeedAttach = false;//默认是自己的卡

    /**
     * Set to 1 when areaDes contains one fixed place substring, otherwise 2. At step 3 to 4, 1
     * shows the one-card section yi_katong_linear and 2 hides it.
     */
    public int Containlogotype=2;


    /**
     * Binds the views, starts AuthService.getAuth on a background thread that nothing here waits
     * for, and defaults the bank owner to self. It runs initData before building the relation
     * spinner, so that a relation loaded from the bean can be applied as the initial selection.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_id_add);
        ButterKnife.bind(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();
        // Default is the elder's own card. initData may switch this to the other-account state
        // when the bean has bankOnly "2".
        tvSelf.setSelected(true);
        tvOther.setSelected(false);
        isNeedAttach = false;
        initData();

        // Index 0 is the unselected prompt, and indexes 1 to 4 are the choices listed in the
        // helpType comment. The order must stay in step with the plus and minus 1 mapping to the
        // server value.
        helpList.add("\u8bf7\u9009\u62e9\u4e0e\u8001\u4eba\u5173\u7cfb");
        helpList.add("\u672c\u4eba");
        helpList.add("\u5b50\u5973");
        helpList.add("\u8fd1\u4eb2\u5c5e");
        helpList.add("\u5176\u4ed6");


        helpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, helpList);
        helpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spHelpType.setAdapter(helpAdapter);
        // Only a value loaded by initData is applied here. Zero keeps the prompt row, which step-4
        // validation rejects.
        if (helpType > 0) {
            spHelpType.setSelection(helpType);
        }

        spHelpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is stored unchanged, so selecting the prompt row sets
                // helpType back to 0.
                helpType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Reads the intent extras. An "idcard" string prefills the number, and a serialized
     * ElderfindBean in "elder" fills every section it has data for. Bean values overwrite the
     * "idcard" prefill. Image lists come as semicolon-joined addresses in the same order
     * requestAddElder sends them.
     */
    private void initData() {
        idCardNo = getIntent().getStringExtra("idcard");
        if (!TextUtils.isEmpty(idCardNo)) {
            etCardNum.setText(idCardNo);
        }

        elder = (ElderfindBean) getIntent().getSerializableExtra("elder");
        boolean isHasData = getIntent().getBooleanExtra("isHasData", false);



        if (elder != null) {
            // An id of 0 is treated as a new record even when a bean was passed.
            isEdit = elder.getId() != 0;

            //获取身份证正反面照片
            if(elder.getIdCardNoImg()!=null){
                // Normalising first means ";a;;b;" becomes "a;b", so a front and a back address
                // are found even with stray separators. With fewer than two parts, both ID photos
                // stay empty and must be retaken.
                String idcardImg=dataDealWith(elder.getIdCardNoImg(),";");
                if(idcardImg.split(";").length>1){
                    cardFontPhoto = idcardImg.split(";")[0];
                    cardBackPhoto = idcardImg.split(";")[1];
                    Glide.with(this).load(cardFontPhoto).into(ivCardFront);
                    Glide.with(this).load(cardBackPhoto).into(ivCardBack);
                }
            }



            //获取真实姓名
            if (!TextUtils.isEmpty(elder.getGoldName())) {
                etCardName.setText(elder.getGoldName());
            }
            //获取身份证号码
            if (!TextUtils.isEmpty(elder.getIdCardNo())) {
                etCardNum.setText(elder.getIdCardNo());
            }

            //获取真实地址
            if(!TextUtils.isEmpty(elder.getRegAddress())){
                etCardAddress.setText(elder.getRegAddress());
            }

            //获取图片
            if(!TextUtils.isEmpty(elder.getGoldImg())){
                confirmPhoto=elder.getGoldImg();
                Glide.with(this).load(confirmPhoto).into(ivConfirm);
            }
            //获取所在地区
            if (!TextUtils.isEmpty(elder.getAreaName())) {
                areaDes = elder.getAreaName();
                // Same rule as in onActivityResult: the area text decides Containlogotype and so
                // whether the one-card section appears at step 4.
                if(areaDes.contains("\u6797\u5dde\u5e02")){
                    Containlogotype=1;
                }else{
                    Containlogotype=2;
                }
                tvArea.setText(areaDes);
            }
            //获取户口本首页和本人页照片
            if(elder.getRegImg()!=null){
                String regImg=dataDealWith(elder.getRegImg(),";");
                // First part is the register's main page and the second is the owner's page,
                // matching the "regImg" order in requestAddElder.
                if(regImg.split(";").length>1){
                    huMainPhoto =regImg.split(";")[0];
                    huSelfPhoto =regImg.split(";")[1];
                    Glide.with(this).load(huSelfPhoto).into(ivHuPerson);
                    Glide.with(this).load(huMainPhoto).into(ivHuMain);
                }
            }
            //银行卡是否为本人
            if(!TextUtils.isEmpty(elder.getBankOnly())){
                // "1" restores the own-card state and "2" restores the other-account state with
                // its attachment panel. Any other value leaves the defaults from onCreate.
                if("1".equals(elder.getBankOnly())){
                    tvSelf.setSelected(true);
                    tvOther.setSelected(false);
                    isNeedAttach = false;
                    //获取银行卡号
                    etBankId.setText(elder.getOpenBankCard());
                    bankPath=elder.getBankImg();
                    Glide.with(this).load(bankPath).into(ivSelectBankPhone);
                }else if("2".equals(elder.getBankOnly())){
                    layoutAttach.setVisibility(View.VISIBLE);
                    tvSelf.setSelected(false);
                    tvOther.setSelected(true);
                    isNeedAttach = true;
                    //获取银行卡号
                    etBankId.setText(elder.getOpenBankCard());
                    bankPath=elder.getBankImg();
                    Glide.with(this).load(bankPath).into(ivSelectBankPhone);
                    // A semicolon list needs at least three parts, in the order main page, self
                    // page, attachment; with fewer, none of the three is loaded. A value without a
                    // semicolon is taken as the attachment alone.
                    if(elder.getBankOnlyImg()!=null){
                        String img=elder.getBankOnlyImg();
                        if(img.contains(";")){
                            if(img.split(";").length>2){
                                mainPath=img.split(";")[0];
                                selfPath=img.split(";")[1];
                                attachPath=img.split(";")[2];
                                Glide.with(this).load(mainPath).into(ivSelectHuMainPhoto);
                                Glide.with(this).load(selfPath).into(ivSelectHuSelfPhoto);
                                Glide.with(this).load(attachPath).into(ivSelectThingPhoto);
                            }
                        }else{
                            attachPath=img;
                            Glide.with(this).load(attachPath).into(ivSelectThingPhoto);
                        }
                    }
                }
            }
            if(!TextUtils.isEmpty(elder.getLinkName())){
                etName.setText(elder.getLinkName());
            }
            if(!TextUtils.isEmpty(elder.getLinkMobile())){
                etPersonPhone.setText(elder.getLinkMobile());
            }
            //获取与老人的关系
            if (!TextUtils.isEmpty(elder.getGoldLinkRelation())) {
               // Shifts the server's relation value up by one to match the spinner index; for
               // example "2" becomes helpType 3. A non-numeric value throws NumberFormatException
               // out of onCreate.
               helpType=Integer.parseInt(elder.getGoldLinkRelation())+1;
            }

        }
    }

    //合并连续的分隔符，并去掉首尾的分隔符
    public static String dataDealWith(String data,String regex){
        // Collapses runs of the separator to one and trims one separator from each end, for
        // example ";;a;;;b;" gives ";a;b;" and then "a;b". The same string is used both as a regex
        // and as a literal, and each trim removes exactly one character. So it is meant for a
        // single character with no special regex meaning. An empty input comes back empty.
        String newData;
        //把所有的分割符合替换为一个
        newData=Pattern.compile("("+regex+"+)").matcher(data).replaceAll(regex);
        //去除第一个分割符
        if(newData.startsWith(regex)){
            // Only one leading separator remains after collapsing, so removing one character is
            // enough.
            newData = newData.substring(1);
        }
        //去除最后一个分割符
        if(newData.endsWith(regex)){
            newData=newData.substring(0,newData.length()-1);
        }
        return newData;
    }

    /**
     * Copies the bundled asset attach.png into sdFile under a fixed name, then registers it with
     * the media store and requests a media scan so it shows in the gallery. Returns false on any
     * exception, and the caller shows a failure toast.
     */
    private boolean loadAttach() {
        try {
            InputStream is = getAssets().open("attach.png"); // 获取输入流
            File file = new File(sdFile+"\u4e66\u9762\u7533\u8bf7.png");// 为即将保存的图片指定路径
            // Creates the ay_image directory on first use; without it the FileOutputStream would
            // fail.
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file); // 获取输出流
            byte[] buffers = new byte[1024];
            int len = 0;
            while ((len = is.read(buffers)) != -1) {
                fos.write(buffers, 0, len);
            }
            fos.flush();
            is.close();
            fos.close();
            // insertImage adds an entry to the system gallery, and the broadcast asks the scanner
            // to index the copied file as well.
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), "\u4e66\u9762\u7533\u8bf7.png", null);
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Routes every picker and camera result. Area results are applied at once. Every other
     * accepted result resolves to a local image path, which is compressed and then uploaded by
     * requestModifyAvatar with the original request code. Cancelled results, which match neither
     * accepted code, are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // IDCardCamera returns its own result code instead of RESULT_OK, so both have to be
        // accepted here.
        if (resultCode == IDCardCamera.RESULT_CODE || resultCode == Activity.RESULT_OK) //RESULT_CODE 17,RESULT_OK -1
        {
            // ChooseAreaActivity returns the area text under "data". It also sets Containlogotype,
            // which decides whether step 4 shows the one-card section.
            if (requestCode == REQUEST_CODE_AREA) {//区域
                areaDes = data.getStringExtra("data");
                if(areaDes.contains("\u6797\u5dde\u5e02")){
                    Containlogotype=1;
                }else{
                    Containlogotype=2;
                }
                tvArea.setText(areaDes);
                return;
            } else if(requestCode==10001&&resultCode==Activity.RESULT_OK){
                requestModifyAvatar(Environment.getExternalStorageDirectory().getAbsolutePath()+"/sign.png",requestCode);
                return;
            }
            List<String> select;

            // Stays empty when IDCardCamera returns no path, and then nothing is compressed or
            // uploaded.
            String cameraFile = "";
            // IDCardCamera types keep the front and back requests apart, so requestModifyAvatar
            // can tell which side was captured.
            if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT || requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                //通过返回的Intent data获取图片路径
                String mediaPath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(mediaPath)){
                    cameraFile = mediaPath;
                }
            }else if(requestCode == REQUEST_CODE_CONFIRM){//拍摄确认书
                // The camera app wrote its image to the file chosen in showDialog, so the path
                // comes from cameraPath rather than from the result intent.
                cameraFile = cameraPath.getAbsolutePath();
            }else {
                // Every remaining code was started through MultiImageSelector in single mode, so
                // only the first entry is used.
                select = data
                        .getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                cameraFile = select.get(0);
            }

            // Luban skips compression for files under 10 KB, writes output into sdFile under a
            // timestamp name ending in .jpg, and calls onSuccess with the file that should be
            // uploaded.
            if(!TextUtils.isEmpty(cameraFile)){
                //鲁班压缩图片
                Luban.with(this)
                        .load(cameraFile)
                        .ignoreBy(10)
                        .setTargetDir(sdFile)
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                // A millisecond timestamp gives each output a new name, so a later
                                // photo for the same slot never reuses an earlier file.
                                return System.currentTimeMillis() + ".jpg";
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.d("sd",file.getAbsolutePath());
                                // The request code travels with the compressed file, so the upload
                                // callback knows which field and preview to update.
                                requestModifyAvatar(file.getAbsolutePath(), requestCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println("\u9519\u8bef\u4fe1\u606f\uff1a " + e.getMessage());
                                Toast.makeText(FindIdAddActivity.this, "\u56fe\u7247\u538b\u7f29\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
            }
        }
    }

    //上传图片到minio
    private void requestModifyAvatar(String path, final int code) {
        // Posts one image as multipart form data along with HttpUtil.USER_ID. When the upload
        // succeeds, the returned address goes into the field selected by code, and the preview
        // loads from the local path. The file key is the name after the last slash with the slash
        // kept; for example ".../ay_image/123.jpg" gives "/123.jpg".
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(path.substring(path.lastIndexOf("/")), new File(path));
        OkHttpUtils.post().url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId",HttpUtil.USER_ID)
                .files("file", fileMap)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Toast.makeText(FindIdAddActivity.this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                       // A failed upload only shows the server message, so the field keeps any
                       // earlier address and step-4 validation still sees the old value or empty.
                       if (response.isSuccess()){
                           Toast.makeText(FindIdAddActivity.this,"\u56fe\u7247\u4e0a\u4f20\u6210\u529f!",Toast.LENGTH_SHORT).show();
                           // Besides storing the address, the front side triggers text recognition
                           // on the local file so that step 2 can be prefilled.
                           if(code==IDCardCamera.TYPE_IDCARD_FRONT){
                               //获得minio返回的正面图片地址
                               cardFontPhoto=response.getData();
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivCardFront);
                               // Runs off the main thread. Results only reach the form when
                               // btn_next leaves step 1, so recognition that finishes after that
                               // shows up only if the user goes back to step 1 and forward again.
                               new Thread(new Runnable() {
                                   @Override
                                   public void run() {
                                       String resultStr = Idcard.idcard(path);
                                       try {
                                           // Expects a "words_result" object holding three named
                                           // entries, each with a "words" string. Any missing key
                                           // throws, the exception is printed, and wordResult
                                           // keeps whatever it held before.
                                           String wordStr = new JSONObject(resultStr).get("words_result").toString();
                                           JSONObject jsonObject = new JSONObject(wordStr);
                                           String name = jsonObject.getJSONObject("\u59d3\u540d").getString("words");
                                           String idcard =jsonObject.getJSONObject("\u516c\u6c11\u8eab\u4efd\u53f7\u7801").getString("words");
                                           String address = jsonObject.getJSONObject("\u4f4f\u5740").getString("words");
                                               wordResult.setName(name);
                                               wordResult.setIdCard(idcard);
                                               wordResult.setAddress(address);
                                       }catch (Exception e){
                                           e.printStackTrace();
                                       }
                                   }
                               }).start();
                           }else if(code==IDCardCamera.TYPE_IDCARD_BACK){//反面
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivCardBack);
                               // Back-side and household register uploads only store the address
                               // and show a preview. No recognition runs for them.
                               cardBackPhoto =response.getData();
                           }else if(code ==REQUEST_CODE_MAIN){//户主页
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivHuMain);
                               huMainPhoto =response.getData();
                           }else if(code == REQUEST_CODE_SELF){//户主本人
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivHuPerson);
                               huSelfPhoto =response.getData();
                           }else if(code == REQUEST_CODE_CONFIRM){//确认书
                               // The confirmation photo is loaded with Glide's memory and disk
                               // caches turned off, so the preview always reads the file fresh.
                               // Camera and gallery results share this handling.
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .skipMemoryCache(true)
                                       .diskCacheStrategy(DiskCacheStrategy.NONE)
                                       .into(ivConfirm);
                               confirmPhoto =response.getData();
                           } else if(code == REQUEST_CODE_CONFIRM_PHOTO){//确认书
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .skipMemoryCache(true)
                                       .diskCacheStrategy(DiskCacheStrategy.NONE)
                                       .into(ivConfirm);
                               confirmPhoto =response.getData();
                           }else if(code ==REQUEST_CODE_BANK){//银行卡
                               // The bank card and the three attachment images are kept apart from
                               // the ID and register fields. They are only sent in bankImg and
                               // bankOnlyImg.
                               bankPath =response.getData();
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivSelectBankPhone);
                           }else if(code ==REQUEST_CODE_HU_MAIN){//户口本首页
                               mainPath =response.getData();
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivSelectHuMainPhoto);
                           }else if(code ==REQUEST_CODE_HU_SELF){//户口本本人所在页
                               selfPath =response.getData();
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivSelectHuSelfPhoto);
                           }else if(code ==REQUEST_CODE_ATTACH){//附加照片
                               attachPath =response.getData();
                               Glide.with(FindIdAddActivity.this)
                                       .load(path)
                                       .into(ivSelectThingPhoto);
                           }
                       }else {
                           Toast.makeText(FindIdAddActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                       }
                    }
                });
    }

    /**
     * Only calls super, so a new intent delivered to this instance does not run initData again and
     * the form keeps its current state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    //添加老人接口
    private void requestAddElder() {
        // Sends every collected field in one form post, to insert or update depending on the id. A
        // modal, non-cancelable progress dialog blocks the screen until a callback dismisses it. A
        // success sets RESULT_OK with "success" true and finishes. A message containing the fixed
        // token text logs out, and any other failure just shows a toast.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "\u8bf7\u7a0d\u5019...", false, false);
        // Empty id for a new record; an edited record sends the bean's numeric id.
        String elderid = "";
        if (elder != null) {
            elderid = String.valueOf(elder.getId());
        }
        // Converts the spinner index back to the server's relation value; validation has already
        // required helpType of at least 1, so this sends 0 to 3.
        int type = helpType-1;
        // Today's date in yyyy-MM-dd form is sent as both the confirmation signing date and the
        // register date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        //获取当前版本号
        String versionName;
        // The app's version name goes along with the request, and "0" is sent if the package
        // lookup fails.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "0";
        }
        // Image lists are joined with ";" in the same order initData splits them. bankOnlyImg is
        // main;self;attach only in the other-account case and empty otherwise. regAddress and
        // realAddress both take the address field.
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/insertOrUpdate").headers(HttpUtil.getHeaders())
                .addParams("id", elderid)//老人id-添加无
                .addParams("userId", HttpUtil.USER_ID)//用户id
                .addParams("areaName", areaDes)//地区名字
                .addParams("goldName", etCardName.getText().toString())//名字
                .addParams("idCardNo", etCardNum.getText().toString())//身份证号码
                .addParams("openBank", bankName+"")//银行编号
                .addParams("commonCard",yi_cartoon_edittext.getText().toString())//一卡通卡片号
                .addParams("commonCardBank",yikatongName+"")//一卡通银行

                .addParams("openBankCard", etBankId.getText().toString())//银行账号
                .addParams("regAddress", etCardAddress.getText().toString())//地址
                .addParams("realAddress", etCardAddress.getText().toString())//地址
                .addParams("linkName", etName.getText().toString())//联系人名字
                .addParams("linkMobile", etPersonPhone.getText().toString())//联系人手机号
                .addParams("openBankName",etCarduserName.getText().toString())//银行开户名
                .addParams("goldLinkRelation", String.valueOf(type))//关系
                .addParams("goldSignDate", today)//确认书签订日期
                .addParams("regDate", today)//户口本签订日期
                .addParams("idCardNoImg", cardFontPhoto+";"+cardBackPhoto)//身份证照片地址，正面在前，反面在后，以分号间隔
                .addParams("regImg", huMainPhoto+";"+huSelfPhoto)//户口本地址，分别为户主页、户主本人页,分号间隔
                .addParams("bankImg", bankPath)//银行卡
                .addParams("goldImg", confirmPhoto)//确认书
                .addParams("source", "android")//来源
                .addParams("version",versionName)
                .addParams("bankOnlyImg", isNeedAttach?mainPath+";"+selfPath+";"+attachPath:"")//附加选填，分别为身份证正面 身份证反面 附加页，分号间隔
                .addParams("bankOnly", isNeedAttach?"2":"1")//银行卡是否为本人，1为是，2为否
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toast.makeText(FindIdAddActivity.this, "\u8bf7\u6c42\u6709\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                // The dialog is dismissed on both paths before any result handling, so a later
                // exception cannot leave the screen blocked.
                dialog.dismiss();
                if(response.isSuccess()){
                    if(isEdit)
                        Toast.makeText(FindIdAddActivity.this,"\u4fee\u6539\u7528\u6237\u4fe1\u606f\u6210\u529f!",Toast.LENGTH_SHORT).show();
                    else{
                        Toast.makeText(FindIdAddActivity.this,"\u6dfb\u52a0\u6210\u529f,\u60a8\u53ef\u4ee5\u5728\u7528\u6237\u5217\u8868\u4e2d\u67e5\u770b!",Toast.LENGTH_SHORT).show();
                    }

                    // The "success" extra tells the caller the record was saved, and finish hands
                    // control back to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("success",true);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // A server message containing the fixed token text leads to Logout instead of
                    // a toast.
                    if (response.getMessage().contains("token \u9a8c\u8bc1\u5931\u8d25")){
                        Logout(FindIdAddActivity.this);
                    }else{
                        Toast.makeText(FindIdAddActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
    }

    /**
     * Asks the server for the bank that serves the second comma-separated part of areaDes. areaDes
     * must hold at least two parts, or the split indexing throws. A response with entries takes
     * the first bank's code and name, and an empty one changes nothing. On request error, it falls
     * back to the fixed area-to-bank table below.
     */
    private void getBank() {
        // For example, "a,b,c" sends "b".
        String areaName=areaDes.split(",")[1];
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/getBank").headers(HttpUtil.getHeaders())
                .addParams("areaName", areaName)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The checks run in order and the first area substring that matches sets codes 1
                // to 5 with their fixed bank labels. An area that matches none leaves bankName
                // unchanged.
                if(areaDes.contains("\u6587\u5cf0\u533a")||areaDes.contains("\u5185\u9ec4\u53bf")||areaDes.contains("\u9f99\u5b89\u533a")||areaDes.contains("\u6bb7\u90fd\u533a")){
                    bankName=1;
                    tvBankName.setText("\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c");
                }else if(areaDes.contains("\u5317\u5173\u533a")||areaDes.contains("\u9ad8\u65b0\u533a")){
                    bankName=2;
                    tvBankName.setText("\u4e2d\u56fd\u5efa\u8bbe\u94f6\u884c");
                }else if(areaDes.contains("\u5b89\u9633\u53bf")){
                    bankName=3;
                    tvBankName.setText("\u5b89\u9633\u5546\u90fd\u519c\u5546\u94f6\u884c");
                }else if(areaDes.contains("\u6c64\u9634\u53bf")){
                    bankName=4;
                    tvBankName.setText("\u6cb3\u5357\u7701\u519c\u5546\u94f6\u884c\u6c64\u9634\u53bf\u652f\u884c");
                }else if(areaDes.contains("\u6797\u5dde\u5e02")){
                    bankName=5;
                    tvBankName.setText("\u4e2d\u56fd\u519c\u5546\u94f6\u884c");
                }
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                // response.getData() is parsed as a fastjson array of BankData, and only its first
                // element is used.
                List<BankData> bankData= com.alibaba.fastjson.JSONArray.parseArray(response.getData(),BankData.class);
                if(bankData!=null&&!bankData.isEmpty()){
                    bankName= bankData.get(0).getBank_code();
                    tvBankName.setText(bankData.get(0).getBank_name());
                }
            }
        });
    }


    /**
     * Handles every bound click. Most photo views start the camera or picker with their request
     * code, and the self and other tabs switch the bank owner mode. btn_before and btn_next move
     * current_step by one, swap panels and update the step indicator icons. From step 4, btn_next
     * runs the full validation and then submits.
     */
    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.iv_confirm, R.id.iv_hu_person, R.id.iv_hu_main, R.id.layout_select_hu, R.id.tv_self, R.id.tv_other, R.id.iv_add_bank_phone, R.id.iv_add_hu_main, R.id.iv_add_hu_self, R.id.iv_add_thing, R.id.btn_before, R.id.btn_next,R.id.tv_beank_linear,R.id.yi_where_linear,R.id.layout_attach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_attach://下载书面申请
                // If the file is already present it is not copied again, and the success toast is
                // shown anyway.
                if (new File(sdFile+"\u4e66\u9762\u7533\u8bf7.png").exists()){
                    ToastUtils.getInstanc(this).showToast("\u4e0b\u8f7d\u6210\u529f\uff0c\u6253\u5f00\u76f8\u518c\u67e5\u770b\u554a");
                    return;
                }
                ToastUtils.getInstanc(this).showToast(loadAttach() ? "\u4e0b\u8f7d\u6210\u529f\uff0c\u6253\u5f00\u76f8\u518c\u67e5\u770b\u554a" : "\u4e0b\u8f7d\u5931\u8d25");
                break;
            case R.id.btn_before://上一步
                // Going back from step 4 restores both layout3 and layoutDetail, because step 3 to
                // 4 hid layoutDetail. Each branch reverses the matching btn_next transition: the
                // step's connector goes gray and its number icon comes back.
                if(current_step == 4){
                    current_step = current_step - 1;
                    btnNext.setText("\u4e0b\u4e00\u6b65");
                    layout4.setVisibility(View.GONE);//第四步银行卡
                    yi_katong_linear.setVisibility(View.GONE);//一卡通
                    layout3.setVisibility(View.VISIBLE);//第三步信息确认
                    layoutDetail.setVisibility(View.VISIBLE);
                    view3.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    ivXuan3.setBackground(getResources().getDrawable(R.mipmap.icon_num_3));
                    ivXuan4.setBackground(getResources().getDrawable(R.mipmap.gouxuan_4));
                }else if(current_step == 3){//第三步
                        current_step = current_step - 1;
                        btnNext.setText("\u4e0b\u4e00\u6b65");
                        layout3.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        view2.setBackgroundColor(getResources().getColor(R.color.gray_text));
                        ivXuan2.setBackground(getResources().getDrawable(R.mipmap.icon_num_2));
                        ivXuan3.setBackground(getResources().getDrawable(R.mipmap.gouxuan_3));
                }else if (current_step == 2) {
                    current_step = current_step - 1;
                    // btn_before is hidden only at step 1, so current_step never drops below 1.
                    btnBefore.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.gouxuan_2));
                    ivXuan1.setBackground(getResources().getDrawable(R.mipmap.icon_num_1));
                }
                break;
            case R.id.btn_next://下一步
                // Step 1 to 2: reveals the detail form and copies any non-empty recognised values
                // over the name, address and number fields. Typed values are kept when recognition
                // found nothing.
                if(current_step == 1){
                    btnBefore.setVisibility(View.VISIBLE);
                    current_step++;
                    layout1.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(getResources().getColor(R.color.item_main_color_selected));
                    ivXuan1.setBackground(getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.icon_num_2));
                    if (wordResult != null) {
                        //获取真实姓名
                        if (!TextUtils.isEmpty(wordResult.getName())) {
                            etCardName.setText(wordResult.getName());
                        }
                        //获取真实地址
                        if (!TextUtils.isEmpty(wordResult.getAddress())) {
                            etCardAddress.setText(wordResult.getAddress());
                        }
                        //获取身份证号码
                        if (!TextUtils.isEmpty(wordResult.getIdCard())) {
                            etCardNum.setText(wordResult.getIdCard());
                        }
                    }
                } else if (current_step == 2) {//第二步，身份信息填写
                    // Step 2 to 3 only swaps panels; it checks nothing.
                    current_step = current_step + 1;
                    btnNext.setText("\u4e0b\u4e00\u6b65");
                    layout3.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    view2.setBackgroundColor(getResources().getColor(R.color.item_main_color_selected));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan3.setBackground(getResources().getDrawable(R.mipmap.icon_num_3));
                } else if(current_step == 3){//第三步信息确认
                    TextUtils.isEmpty(areaDes);
                    // The step-3 to 4 summary copies the name and number as they are now, so edits
                    // made later at step 4 would not show here until the user passes step 3 again.
                    tvCardName.setText(etCardName.getText().toString());
                    tvCardNum.setText(etCardNum.getText().toString());
                    current_step = current_step + 1;
                    btnNext.setText("\u5b8c\u6210");
                    layoutDetail.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.VISIBLE);
                    // The one-card section is shown only for Containlogotype 1, which the area
                    // text decided.
                    if(Containlogotype==1){
                        yi_katong_linear.setVisibility(View.VISIBLE);
                    }else{
                        yi_katong_linear.setVisibility(View.GONE);
                    }
                    view3.setBackgroundColor(getResources().getColor(R.color.item_main_color_selected));
                    ivXuan3.setBackground(getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan4.setBackground(getResources().getDrawable(R.mipmap.icon_num_4));

                }else {
                        // Step-4 submission: the checks run in this order, and the first one that
                        // fails shows a toast and stops. Together they ensure requestAddElder
                        // never joins a missing address into its image lists.
                        if (TextUtils.isEmpty(cardFontPhoto)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167");
                            return;
                        }

                        if (TextUtils.isEmpty(cardBackPhoto)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167");
                            return;
                        }

                        if (TextUtils.isEmpty(etCardName.getText().toString())) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u8f93\u5165\u8001\u4eba\u59d3\u540d");
                            return;
                        }

                        if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u8f93\u5165\u8001\u4eba\u8eab\u4efd\u8bc1\u53f7\u7801");
                            return;
                        }

                        if (TextUtils.isEmpty(etCardAddress.getText().toString())) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u8f93\u5165\u5bb6\u5ead\u4f4f\u5740");
                            return;
                        }


                        if (TextUtils.isEmpty(confirmPhoto)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u8fdb\u884c\u6d3b\u4f53\u8ba4\u8bc1");
                            return;
                        }

                        if (TextUtils.isEmpty(huMainPhoto)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u4e0a\u4f20\u6237\u53e3\u672c\u9996\u9875");
                            return;
                        }

                        if (TextUtils.isEmpty(huSelfPhoto)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u4e0a\u4f20\u6237\u53e3\u672c\u672c\u4eba\u9875");
                            return;
                        }

                        if (TextUtils.isEmpty(areaDes)) {
                            ToastUtils.getInstanc(this).showToast("\u8bf7\u9009\u62e9\u6237\u7c4d\u6240\u5728\u5730");
                            return;
                        }

                        //银行卡卡号不能为空
                        if (TextUtils.isEmpty(etBankId.getText().toString())) {
                            Toast.makeText(FindIdAddActivity.this, "\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Zero means neither the bank popup nor getBank set a bank.
                        if (bankName==0) {
                            Toast.makeText(FindIdAddActivity.this, "\u8bf7\u9009\u62e9\u6536\u6b3e\u94f6\u884c!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //联系人姓名不能为空
                        if (TextUtils.isEmpty(etName.getText().toString())) {
                            Toast.makeText(FindIdAddActivity.this, "\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u59d3\u540d!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Zero means the spinner is still on its prompt row.
                        if (helpType == 0) {
                            Toast.makeText(FindIdAddActivity.this, "\u8bf7\u9009\u62e9\u4e0e\u8001\u4eba\u5173\u7cfb!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //老人年龄必须大于78岁
                        int age = IDCardUtil.getAgeByIdCard(etCardNum.getText().toString());
                        // The age comes from the ID number through IDCardUtil. An age of 78 is
                        // rejected and 79 passes.
                        if (age < 79) {
                            Toast.makeText(FindIdAddActivity.this, "\u8bf7\u60a8\u6dfb\u52a0\u5e74\u9f84\u8d85\u8fc778\u5c81\u7684\u8001\u4eba!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The other-account case also needs the three attachment uploads and the
                        // card holder name, which the own-card case does not check.
                        if(isNeedAttach) {
                            if(TextUtils.isEmpty(mainPath)){
                                Toast.makeText(this,"\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(TextUtils.isEmpty(selfPath)){
                                Toast.makeText(this,"\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(TextUtils.isEmpty(attachPath)){
                                Toast.makeText(this,"\u8bf7\u4e0a\u4f20\u8ba4\u8bc1\u6750\u6599!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //持卡人姓名
                            if (TextUtils.isEmpty(etCarduserName.getText().toString())) {
                                Toast.makeText(this, "\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3\u540d!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    // sexId is derived from the ID number and only logged; requestAddElder does
                    // not send it.
                    sexId= String.valueOf(IDCardUtil.getBirAgeSex(etCardNum.getText().toString()).get("sexCode"));
                        Log.d("sexId","sex"+sexId);
                        requestAddElder();

                }
                break;
            case R.id.layout_select_hu://选择区域
                // The chosen area comes back under REQUEST_CODE_AREA and is applied in
                // onActivityResult.
                startActivityForResult(new Intent(this, ChooseAreaActivity.class), REQUEST_CODE_AREA);
                break;
            case R.id.iv_card_front://身份证正面
                // IDCardCamera uses the type constant as its request code, and onActivityResult
                // relies on that to read the image path.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_card_back://身份证反面
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);

                break;
            case R.id.iv_confirm://高龄确认书
                // The confirmation photo can come from the camera or the gallery; the dialog
                // decides which request code is used.
                showDialog();

                break;
            case R.id.iv_hu_person://户口本_内页
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_SELF);
                break;

            case R.id.iv_hu_main://户口本_首页
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_MAIN);
                break;


            // Own-card mode hides the attachment panel but keeps mainPath, selfPath and
            // attachPath. requestAddElder ignores them while isNeedAttach is false.
            case R.id.tv_self://本人账户
                tvSelf.setSelected(true);
                tvOther.setSelected(false);
                etBankId.setHint("\u52a1\u5fc5\u586b\u5199\u672c\u4eba\u94f6\u884c\u5361\u6216\u5b58\u6298\u53f7");
                //隐藏附加栏
                layoutAttach.setVisibility(View.GONE);
                isNeedAttach = false;
                break;

            // Other-account mode shows the attachment panel and turns on the extra checks at
            // submission.
            case R.id.tv_other://非本人账号
                tvSelf.setSelected(false);
                tvOther.setSelected(true);
                etBankId.setHint("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u6216\u5b58\u6298\u53f7");
                //显示附加栏
                layoutAttach.setVisibility(View.VISIBLE);
                isNeedAttach = true;
                break;
            case R.id.iv_add_bank_phone://添加银行卡照片
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_BANK);
                break;
            case R.id.iv_add_hu_main://添加户口（首页）
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_HU_MAIN);
                break;

            case R.id.iv_add_hu_self://添加户口（本人页）
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_HU_SELF);
                break;

            case R.id.iv_add_thing://添加证件（选填）
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_ATTACH);
                break;

            // Type 1 selects the receiving bank and type 2 the one-card bank. The type is passed
            // through the popup and comes back in beanK.
            case R.id.tv_beank_linear:
                showLoading();
                getBankList(1);//弹出银行卡选择列表
                break;
            // A loading indicator is shown first; getBankList hides it in both callbacks.
            case R.id.yi_where_linear:
                showLoading();
                getBankList(2);//一卡通选择银行
                break;
        }
    }

    //银行选择接口
    private void getBankList(final int type) {
        // Fetches the full bank list without parameters and shows it in a popup tagged with type.
        // Both callbacks hide the loading indicator first and then work on the UI thread. Failures
        // show a toast, or log out when the message contains the fixed token text.
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/serviceObject/linkElder/getBank").headers(HttpUtil.getHeaders())
                .build().execute(new JsonCallBack() {

            @Override
            public void onError(Call call, final Exception e, int id) {
                // Hidden before the UI work, so an error toast never appears while the indicator
                // is still showing.
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("FindIdAddActivity", "\u83b7\u53d6\u94f6\u884c\u5217\u8868onError: " + e.getLocalizedMessage());
                        Toast.makeText(FindIdAddActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final JsonResponse response, int id) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unsuccessful response returns before parsing, so no popup opens.
                        if (!response.isSuccess()) {
                            Log.e("FindIdAddActivity", "run: " + response.getCode()+response.getSuccess()+response.getMessage()+response.getData());
                            if (response.getMessage().contains("token \u9a8c\u8bc1\u5931\u8d25")) {
                                Logout(FindIdAddActivity.this);
                            } else {
                                Toast.makeText(FindIdAddActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("FindIdAddActivity", "run: " + response.getData());
                                // The data string is parsed as a fastjson array of Beank_Bean and
                                // handed to the popup with the same type.
                                List<Beank_Bean> list = com.alibaba.fastjson.JSONArray.parseArray(response.getData(), Beank_Bean.class);
                                showPopupWindow(list, type);
                            }
                        });

                    }
                });

            }
        });
    }

    /**
     * 弹出银行列表菜单
     */
    private void showPopupWindow(List<Beank_Bean> list, int type) {
        // Inflates the bank list layout, wraps it in a focusable PopupWindow sized to its content,
        // and centres it over the whole window. The adapter gets this activity as its onCli
        // listener, so a row tap calls beanK with the type given here.
        View layoutView = LayoutInflater.from(FindIdAddActivity.this).inflate(R.layout.bank_layout, null);
        RecyclerView recyclerView = layoutView.findViewById(R.id.bank_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing type to the adapter is what lets beanK tell a receiving-bank choice from a
        // one-card-bank choice.
        recyclerView.setAdapter(new Beank_Adapter(this, list, this, type));

        // The last argument makes the popup focusable, so it takes key events such as back while
        // open.
        popupWindow = new PopupWindow(layoutView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets a focusable PopupWindow be dismissed by touches
        // outside it on older Android releases.
        Drawable draw = getResources().getDrawable(R.color.collect_bottom_color);
        //为popupwindow设置背景
        popupWindow.setBackgroundDrawable(draw);

        // Anchoring to the decor view with CENTER and zero offsets places the popup in the middle
        // of the screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Called by Beank_Adapter when a row is chosen. Type 1 sets the receiving bank name and code,
     * type 2 sets the one-card bank, and any other type only closes the popup.
     */
    @Override
    public void beanK(String name, int id, int type) {
        if(type==1){
            tvBankName.setText(name);
            bankName = id;
        }else if(type==2){
            yi_where_text.setText(name);
            yikatongName=id;
        }
        // Dismisses the popup stored by the most recent showPopupWindow call.
        popupWindow.dismiss();
    }

    //显示获取图片对话框
    private void showDialog() {
        // Offers the camera or the gallery for the confirmation photo. The camera writes into a
        // new timestamped file and returns REQUEST_CODE_CONFIRM. The gallery returns
        // REQUEST_CODE_CONFIRM_PHOTO, and onActivityResult reads that path from the selector
        // result instead.
        final SelectPhoneDialog editDialog = new SelectPhoneDialog(this);
        editDialog.setCameraSelectListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
                //在指定目录下创建一个文件
                cameraPath = new File(sdFile +"/ay_image/"+System.currentTimeMillis()+".png");
                // Creates the parent directories so the camera app can write to the file.
                cameraPath.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Read permission is granted for the content Uri passed as EXTRA_OUTPUT.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(FindIdAddActivity.this, "com.ay.ftresthome", cameraPath));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPath));
                }
                // The result carries no path; onActivityResult reads cameraPath instead.
                startActivityForResult(intent, REQUEST_CODE_CONFIRM);
            }
        });
        editDialog.setPhotoSelctListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
                // Single selection limited to one image, so onActivityResult can safely take the
                // first entry of the result list.
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(FindIdAddActivity.this, REQUEST_CODE_CONFIRM_PHOTO);
            }
        });
        editDialog.show();
    }

    /**
     * Decodes a NO_WRAP Base64 string and builds a Bitmap from the bytes. BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }





}
