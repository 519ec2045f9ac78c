/*
 * Runs a three-step form that adds a new elder or edits an existing one, collecting ID card
 * photos, household register pages, a live face photo and a home area. Each photo is compressed,
 * uploaded to the server, shown locally, and the returned identifier is stored in a field; when
 * the front of the ID card is uploaded, its recognized text is also parsed into wordResult. The
 * Next and Back buttons move current_step between the three layouts. Final submission validates
 * every field and then posts all values to either an add or an update endpoint.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.example.widget.AuthService;
import com.ay.ftresthome.example.widget.Idcard;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.WordResult;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.IDCardUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class AddOldManActivity extends AppCompatActivity {


    LinearLayout layout1;
    LinearLayout layout2;
    LinearLayout layout3;
    LinearLayout layoutAddHu1;
    LinearLayout layoutAddHu2;
    LinearLayout layoutDetail;
    LinearLayout layoutSelectHu;
    View view1;
    View view2;

    ImageView ivXuan1;
    ImageView ivXuan2;
    ImageView ivXuan3;

    /**
     * Set just before the camera starts for the face photo, and read back in onActivityResult
     * under REQUEST_CODE_CONFIRM to find the captured file.
     */
    private File cameraPath;
    /**
     * Folder where compressed images and confirm.jpg are written; it ends in a slash, so appending
     * a file name gives a full path.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    /**
     * Wizard position from 1 to 3; only btn_next and btn_before change it, and each click moves it
     * by one step.
     */
    private int current_step = 1;

    /**
     * The photo fields hold the strings returned by the upload endpoint, or the saved strings of
     * an elder being edited; submission checks each one for emptiness. sexId is filled only at
     * submit time, from the ID number.
     */
    private String cardBackPhoto, cardFontPhoto, huMainPhoto, huSelfPhoto, confirmPhoto, areaDes, sexId;
    ImageView ivCardBack, ivCardFront, ivHuMain, ivHuPerson, ivConfirm;
    EditText etCardName, etCardNum, etCardAddress, etPhone;
    Button btnNext, btnBefore;
    TextView tvArea;
    /**
     * Filled on a worker thread from the front ID card result, and copied into the text fields
     * when the user leaves step 1.
     */
    private WordResult wordResult = new WordResult();
    private Bitmap bmpConfirm;
    private Elder elder;
    /**
     * Chooses between the update and add endpoints in requestAddElder, and between the two success
     * messages.
     */
    private boolean isEdit = false;
    /**
     * Request codes for the image pickers, the face camera and the area chooser; the same value is
     * passed on to requestModifyAvatar so an upload lands in the matching slot.
     */
    public int REQUEST_CODE_MAIN = 20001;
    public int REQUEST_CODE_SELF = 20002;
    public int REQUEST_CODE_CONFIRM = 20003;
    public int REQUEST_CODE_AREA = 20004;
    /**
     * Set only in initData, when the passed elder reports isUpdate() as false; every photo and
     * area action in onViewClicked checks it first.
     */
    private boolean unUpdate = false;//为true时老人信息不可修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_old_man);
        ButterKnife.bind(this);
        // AuthService.getAuth runs on a separate thread rather than the UI thread, so initData
        // proceeds without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthService.getAuth();
            }
        }).start();
        // Must run after setContentView and bind, because it writes into the form views.
        initData();
    }

    private void initData() {
        // An elder extra switches the form to edit mode unless isHasData is true; in that case the
        // data only pre-fills a new record sent to the add endpoint.
        elder = (Elder) getIntent().getSerializableExtra("elder");
        boolean isHasData = getIntent().getBooleanExtra("isHasData", false);
        if (elder != null) {
            isEdit = true;
            if (isHasData) {
                isEdit = false;
            }
            // Text fields are locked here, and the unUpdate flag makes the photo and area actions
            // refuse changes.
            if (!elder.isUpdate()) {
                unUpdate = true;
                etCardName.setEnabled(false);
                etPhone.setEnabled(false);
                etCardAddress.setEnabled(false);
                etCardNum.setEnabled(false);
            }
            // The ID card images are stored as "front;back"; for "a;b" the front is a and the back
            // is b. With fewer than two parts both slots stay empty.
            if (elder.getIdCardNoImg() != null && elder.getIdCardNoImg().split(";").length > 1) {
                cardFontPhoto = elder.getIdCardNoImg().split(";")[0];
                cardBackPhoto = elder.getIdCardNoImg().split(";")[1];
                Glide.with(this).load(cardFontPhoto).into(ivCardFront);
                Glide.with(this).load(cardBackPhoto).into(ivCardBack);
            }
            if (!TextUtils.isEmpty(elder.getElderName())) {
                etCardName.setText(elder.getElderName());
            }
            if (!TextUtils.isEmpty(elder.getElderCardNo())) {
                etCardNum.setText(elder.getElderCardNo());
            }
            if (!TextUtils.isEmpty(elder.getRegAddress())) {
                etCardAddress.setText(elder.getRegAddress());
            }
            if (!TextUtils.isEmpty(elder.getElderMobile())) {
                etPhone.setText(elder.getElderMobile());
            }
            if (!TextUtils.isEmpty(elder.getElderImg())) {
                confirmPhoto = elder.getElderImg();
                Glide.with(this).load(confirmPhoto).into(ivConfirm);
            }
            if (!TextUtils.isEmpty(elder.getElderAddress())) {
                areaDes = elder.getElderAddress();
                tvArea.setText(areaDes);
            }
            // A double separator is collapsed first, because "m;;s".split(";") gives ["m", "",
            // "s"], which would make the self page empty; after the replace, "m;s" yields main m
            // and self s.
            if (elder.getRegImg() != null && elder.getRegImg().contains(";;")) {
                String regImg = elder.getRegImg().replace(";;", ";");
                huMainPhoto = regImg.split(";")[0];
                huSelfPhoto = regImg.split(";")[1];
                Glide.with(this).load(huSelfPhoto).into(ivHuPerson);
                Glide.with(this).load(huMainPhoto).into(ivHuMain);
            } else if (elder.getRegImg() != null && elder.getRegImg().split(";").length > 1) {
                huMainPhoto = elder.getRegImg().split(";")[0];
                huSelfPhoto = elder.getRegImg().split(";")[1];
                Glide.with(this).load(huSelfPhoto).into(ivHuPerson);
                Glide.with(this).load(huMainPhoto).into(ivHuMain);
            }
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The ID card camera reports its own result code, so both it and RESULT_OK are accepted;
        // any other result, such as a cancel, is ignored.
        if (RESULT_OK == resultCode || resultCode == IDCardCamera.RESULT_CODE) {
            String filePath;
            // An area choice needs no upload, so it is stored and shown right away.
            if (requestCode == REQUEST_CODE_AREA) {
                areaDes = data.getStringExtra("data");
                tvArea.setText(areaDes);
                return;
            } else if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT || requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                filePath = IDCardCamera.getImagePath(data);
            } else if (requestCode == REQUEST_CODE_CONFIRM) {
                filePath = cameraPath.getAbsolutePath();
            } else {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                filePath = resultList.get(0);
            }
            // Without a path there is nothing to compress or upload.
            if (TextUtils.isEmpty(filePath)) return;
            // Compresses the chosen image into sdFile, then uploads it; requestCode is passed on
            // so the result fills the matching slot.
            Luban.with(this)
                    .load(filePath)                     //传入要压缩的图片
                    .ignoreBy(10)//忽略不压缩图片的大小
                    .setTargetDir(sdFile)                        //设置压缩后文件存储位置
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Names are built from the current milliseconds, so repeated
                            // compressions do not overwrite each other.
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
                            requestModifyAvatar(file.getAbsolutePath(), requestCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("错误信息： " + e.getMessage());
                            Toast.makeText(AddOldManActivity.this, "图片压缩失败!", Toast.LENGTH_SHORT).show();
                        }
                    }).launch();    //启动压缩
        }
    }

    /**
     * Uploads one file as multipart form data. The map key is the part of the path from the last
     * slash on, so "/x/ay_image/5.jpg" gives "/5.jpg". On success, code selects which photo field
     * takes the server string, and the local path is shown with Glide.
     */
    private void requestModifyAvatar(final String path, final int code) {
        Map<String, File> hashMap = new HashMap<>();
        hashMap.put(path.substring(path.lastIndexOf("/")), new File(path));
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .files("file", hashMap)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddOldManActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        // On a failed response the slot keeps its earlier value, so a previous
                        // upload still counts for validation.
                        if (!response.isSuccess()) {
                            Toast.makeText(AddOldManActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(AddOldManActivity.this, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        // The front image is also handed to Idcard.idcard on a worker thread, so
                        // the upload callback does not wait for the parse.
                        if (code == IDCardCamera.TYPE_IDCARD_FRONT) {
                            cardFontPhoto = response.getData();
                            Glide.with(AddOldManActivity.this).load(path).into(ivCardFront);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 识别身份证正面，结果留待下一步填入
                                    String result = Idcard.idcard(path);
                                    try {
                                        // The result is parsed in two stages: first the
                                        // words_result object, then the "words" string under each
                                        // Chinese field key. A missing key or malformed JSON
                                        // throws, is caught, and leaves wordResult with whatever
                                        // values it already had.
                                        result = new JSONObject(result).get("words_result").toString();
                                        JSONObject jb = new JSONObject(result);
                                        String name = jb.getJSONObject("姓名").getString("words");
                                        String cardNum = jb.getJSONObject("公民身份号码").getString("words");
                                        String address = jb.getJSONObject("住址").getString("words");
                                        wordResult.setName(name);
                                        wordResult.setIdCard(cardNum);
                                        wordResult.setAddress(address);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (code == IDCardCamera.TYPE_IDCARD_BACK) {
                            Glide.with(AddOldManActivity.this).load(path).into(ivCardBack);
                            cardBackPhoto = response.getData();
                        } else if (code == REQUEST_CODE_MAIN) {
                            Glide.with(AddOldManActivity.this).load(path).into(ivHuMain);
                            huMainPhoto = response.getData();
                        } else if (code == REQUEST_CODE_SELF) {
                            Glide.with(AddOldManActivity.this).load(path).into(ivHuPerson);
                            huSelfPhoto = response.getData();
                        } else if (code == REQUEST_CODE_CONFIRM) {
                            // onNewIntent always writes to the same confirm.jpg path, so memory
                            // and disk caching are skipped to keep Glide from showing an earlier
                            // face photo.
                            Glide.with(AddOldManActivity.this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivConfirm);
                            confirmPhoto = response.getData();
                        }
                    }
                });
    }


    // 接收人脸检测结果并上传特写照
    @Override
    protected void onNewIntent(Intent intent) {
        // The face image comes from the IntentUtils singleton rather than from the intent; an
        // empty value means there is no new capture, so nothing is saved or uploaded.
        super.onNewIntent(intent);
        if (intent != null) {
            String base64 = IntentUtils.getInstance().getBitmap();
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            // The decoded face image is re-encoded as JPEG at quality 100 into a fixed file and
            // uploaded directly, without passing through the compressor used for the other photos.
            bmpConfirm = base64ToBitmap(base64);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmpConfirm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            try {
                FileOutputStream fos = new FileOutputStream(new File(sdFile, "confirm.jpg"));
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片保存失败!", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片保存失败!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The path is rebuilt from sdFile so the upload reads the file just written.
            requestModifyAvatar(new File(sdFile, "confirm.jpg").getPath(), REQUEST_CODE_CONFIRM);
        }
    }

    /**
     * Posts every form value to one endpoint chosen by isEdit; id is an empty string for a new
     * elder. Images are joined with ";", so front f and back b are sent as "f;b", the same format
     * initData splits. The progress dialog cannot be cancelled and is dismissed in both callbacks.
     */
    private void requestAddElder() {
        final ProgressDialog pd = ProgressDialog.show(this, null, "请稍候...", false, false);
        String eldereId = elder != null ? String.valueOf(elder.getId()) : "";
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/" + (isEdit ? "updateLinkElder" : "addUserLinkElder"))
                .headers(HttpUtil.getHeaders())
                .addParams("id", eldereId)
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("elderName", etCardName.getText().toString())
                .addParams("elderCardNo", etCardNum.getText().toString())
                .addParams("elderMobile", etPhone.getText().toString())
                .addParams("elderAddress", areaDes)
                .addParams("regAddress", etCardAddress.getText().toString())
                .addParams("elderDictId", sexId)
                .addParams("elderImg", confirmPhoto)
                .addParams("idCardNoImg", cardFontPhoto + ";" + cardBackPhoto)
                .addParams("regImg", huMainPhoto + ";" + huSelfPhoto)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pd.dismiss();
                        Toast.makeText(AddOldManActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        pd.dismiss();
                        if (!response.isSuccess()) {
                            Toast.makeText(AddOldManActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (isEdit) {
                            Toast.makeText(AddOldManActivity.this, "修改用户信息成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddOldManActivity.this, "添加成功,您可以在用户列表中查看!", Toast.LENGTH_SHORT).show();
                        }
                        // Returns RESULT_OK with success=true, so the calling screen can tell that
                        // a record was saved.
                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        AddOldManActivity.this.setResult(RESULT_OK, intent);
                        AddOldManActivity.this.finish();
                    }
                });
    }

    /**
     * Decodes base64 without line wrapping into raw bytes, then decodes the whole byte array as an
     * image.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Dispatches all taps by view id. The photo and area actions start other screens whose results
     * come back through onActivityResult, while Next and Back switch between the step layouts.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_hu:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                startActivityForResult(new Intent(this, ChooseAreaActivity.class), REQUEST_CODE_AREA);
                break;
            case R.id.iv_hu_person:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_SELF);
                break;
            case R.id.iv_hu_main:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                MultiImageSelector.create()
                        .single()
                        .count(1)
                        .start(this, REQUEST_CODE_MAIN);
                break;
            case R.id.iv_confirm:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                // A fresh millisecond-based file name is used for each capture, and the parent
                // folders are created so the camera can write there.
                cameraPath = new File(sdFile + "/ay_image/" + System.currentTimeMillis() + ".png");
                cameraPath.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android N on, a file URI cannot be handed to another app, so a FileProvider
                // content URI with read permission is passed instead; older versions use the plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(this, "com.ay.ftresthome", cameraPath);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPath));
                }
                startActivityForResult(intent, REQUEST_CODE_CONFIRM);
                break;
            // Back from step 3 restores the Next label; back from step 2 also hides the Back
            // button and the detail layout. On step 1 it does nothing.
            case R.id.btn_before:
                if (current_step == 3) {
                    current_step -= 1;
                    btnNext.setText("下一步");
                    layout3.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    view2.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    ivXuan3.setBackground(getResources().getDrawable(R.mipmap.gouxuan_3));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.icon_num_2));
                } else if (current_step == 2) {
                    current_step -= 1;
                    btnBefore.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(getResources().getColor(R.color.gray_text));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.gouxuan_2));
                    ivXuan1.setBackground(getResources().getDrawable(R.mipmap.icon_num_1));
                }
                break;
            case R.id.btn_next:
                // Leaving step 1 copies only the non-empty recognized values into the text fields,
                // so loaded or typed values stay in place when recognition found nothing.
                if (current_step == 1) {
                    btnBefore.setVisibility(View.VISIBLE);
                    current_step += 1;
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    layoutDetail.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(getResources().getColor(R.color.item_main_color_selected));
                    ivXuan1.setBackground(getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.icon_num_2));
                    if (wordResult != null) {
                        if (!TextUtils.isEmpty(wordResult.getName())) {
                            etCardName.setText(wordResult.getName());
                        }
                        if (!TextUtils.isEmpty(wordResult.getAddress())) {
                            etCardAddress.setText(wordResult.getAddress());
                        }
                        if (!TextUtils.isEmpty(wordResult.getIdCard())) {
                            etCardNum.setText(wordResult.getIdCard());
                        }
                    }
                } else if (current_step == 2) {
                    current_step += 1;
                    btnNext.setText("完成");
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    view2.setBackgroundColor(getResources().getColor(R.color.item_main_color_selected));
                    ivXuan2.setBackground(getResources().getDrawable(R.mipmap.gouxuan));
                    ivXuan3.setBackground(getResources().getDrawable(R.mipmap.icon_num_3));
                } else {
                    if (TextUtils.isEmpty(cardFontPhoto)) {
                        ToastUtils.getInstanc(this).showToast("请上传身份证正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(cardBackPhoto)) {
                        ToastUtils.getInstanc(this).showToast("请上传身份证反面照");
                        return;
                    }
                    if (TextUtils.isEmpty(etCardName.getText().toString())) {
                        ToastUtils.getInstanc(this).showToast("请输入老人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                        ToastUtils.getInstanc(this).showToast("请输入老人身份证号码");
                        return;
                    }
                    if (TextUtils.isEmpty(etCardAddress.getText().toString())) {
                        ToastUtils.getInstanc(this).showToast("请输入家庭住址");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPhoto)) {
                        ToastUtils.getInstanc(this).showToast("请进行活体认证");
                        return;
                    }
                    if (TextUtils.isEmpty(huMainPhoto)) {
                        ToastUtils.getInstanc(this).showToast("请上传户口本首页");
                        return;
                    }
                    if (TextUtils.isEmpty(huSelfPhoto)) {
                        ToastUtils.getInstanc(this).showToast("请上传户口本本人页");
                        return;
                    }
                    if (TextUtils.isEmpty(areaDes)) {
                        ToastUtils.getInstanc(this).showToast("请选择户籍所在地");
                        return;
                    }
                    // Any age below 60 computed from the ID number stops submission; exactly 60 is
                    // allowed.
                    if (IDCardUtil.getAgeByIdCard(etCardNum.getText().toString()) < 60) {
                        Toast.makeText(this, "请您添加年龄超过60岁的老人!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map map = IDCardUtil.getBirAgeSex(etCardNum.getText().toString());
                    // String.valueOf turns a missing sexCode into the string "null" rather than
                    // throwing.
                    sexId = String.valueOf(map.get("sexCode"));
                    Log.d("sexId", "sex" + sexId);
                    requestAddElder();
                }
                break;
            case R.id.iv_card_front:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                // The card type doubles as the request code, which onActivityResult and
                // requestModifyAvatar match to decide the front slot.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_card_back:
                if (unUpdate) {
                    ToastUtils.getInstanc(this).showToast("津贴已申请，不能修改老人信息");
                    return;
                }
                // The back side uses its own type, so its upload fills cardBackPhoto and starts no
                // text parsing.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
        }
    }
}
