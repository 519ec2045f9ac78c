/*
 * Shows and edits one elder's card record, identified by the elderId passed in the Intent. iniData
 * fetches the record, fills the name and ID views, and sets hints on the editable fields. Each
 * image slot (card photo, holder ID front and back, proof material) opens the gallery with its own
 * request code. onActivityResult previews the picked image and uploads it at once;
 * requestModifyAvatar then stores the returned server value in the matching imgdata field. The
 * bank is picked from a server list shown in a popup, and the adapter calls back into beanK.
 * Submit checks everything against the self/other mode and posts it.
 */
package com.ay.ftresthome.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.Beank_Adapter;
import com.ay.ftresthome.bean.YiKaTong_Bean;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Beank_Bean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ImagUtils;
import com.ay.ftresthome.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Cartoon_Activity extends BaseActivity implements Beank_Adapter.onCli {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.cart_zhaopian_img)
    ImageView cart_zhaopian_img;
    @BindView(R.id.cart_bankzheng_img)
    ImageView cart_bankzheng_img;
    @BindView(R.id.cart_bankfan_img)
    ImageView cart_bankfan_img;
    @BindView(R.id.cart_determine_button)
    Button cart_determine_button;
    @BindView(R.id.cart_bank_text)
    TextView cart_bank_text;
    @BindView(R.id.tv_other_chikarenxingming)
    LinearLayout tv_other_chikarenxingming;
    @BindView(R.id.cart_name_edit)
    EditText cart_name_edit;
    @BindView(R.id.cart_kahao_edit)
    EditText cart_kahao_edit;
    @BindView(R.id.cart_bankzheng_linear)
    LinearLayout cart_bankzheng_linear;
    @BindView(R.id.cart_bankfan_linear)
    LinearLayout cart_bankfan_linear;
    @BindView(R.id.cart_cailiao_linear)
    LinearLayout cart_cailiao_linear;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_add_thing)
    ImageView iv_add_thing;

    /**
     * Created anew by each showPopupWindow call and dismissed in beanK, so beanK depends on a
     * popup having been shown first.
     */
    private PopupWindow popupWindow;
    /**
     * Defaults to 0 when the Intent has no "elderId" extra; sent as a parameter in both the load
     * and the submit requests.
     */
    private int elderId = 0;
    /**
     * Cleared at the start of every onActivityResult; a non-null value afterwards means an image
     * was picked for one of the four known request codes.
     */
    Uri uri;
    /**
     * Ends with a slash, so appending a file name gives a full path; loadAttach and the
     * cart_fujian_linear click build the same file name from it.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    /**
     * The four imgdata fields hold the upload responses per slot: 10400 goes to imgdata1 (card
     * photo), 10500 to imgdata2 (ID front), 10600 to imgdata3 (ID back), 10700 to imgdata4
     * (material). An empty string means nothing has been uploaded yet, which Submit checks by
     * length.
     */
    private String imgdata1 = "";
    private String imgdata2 = "";
    private String imgdata3 = "";
    private String imgdata4 = "";
    /**
     * True while the "other" tab is selected; it adds validation steps in Submit and sends
     * oneCardOnly as "2" instead of "1".
     */
    private boolean isNeedAttach = false;
    private String oneCardNumber;
    /**
     * Bank code set only in beanK; it stays 0 until a bank is picked, and Submit rejects 0.
     */
    private int typecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon);
        ButterKnife.bind(this);
        elderId = getIntent().getIntExtra("elderId",0);
        // Starts in self mode, which matches isNeedAttach's initial false.
        tvSelf.setSelected(true);

        iniData();
    }

    /**
     * Loads the elder's record and fills the form; on a non-success response it logs out for a
     * token failure or shows the message otherwise.
     */
    private void iniData() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/getElderById")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("elderId", elderId + "")
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Cartoon_Activity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccess()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("devuser", response.getData().toString());
                                            // The data string is parsed with Gson into
                                            // YiKaTong_Bean; every view below is filled from that
                                            // one object.
                                            YiKaTong_Bean yiKaTong_bean = new Gson().fromJson(response.getData().toString(), YiKaTong_Bean.class);

                                            tv_name.setText(yiKaTong_bean.getGoldName());
                                            tv_card.setText(yiKaTong_bean.getIdCardNo());

                                            // A non-null bank name only becomes a hint, so the
                                            // name field is still empty text and fails Submit's
                                            // holder-name check in other mode. Without a bank
                                            // name, the gold name is set as real text and passes
                                            // that check.
                                            if (yiKaTong_bean.getOpenBankName() != null) {
                                                cart_name_edit.setHint(yiKaTong_bean.getOpenBankName());
                                            } else {
                                                cart_name_edit.setText(yiKaTong_bean.getGoldName());
                                            }
                                            // Only a hint: Submit reads getText, so the card
                                            // number must still be typed even when the server
                                            // already has one.
                                            cart_kahao_edit.setHint(yiKaTong_bean.getOneCardNumber());
                                            // When the URL is null or the load fails, the tianjia
                                            // drawable is shown instead, so the slot always shows
                                            // something tappable.
                                            Glide.with(Cartoon_Activity.this)
                                                    .load(yiKaTong_bean.getOneCardImg())
                                                    .error(R.drawable.tianjia)
                                                    .fallback(R.drawable.tianjia)
                                                    .into(cart_zhaopian_img);

                                            Log.e("devuser", "展示图片地址: " + yiKaTong_bean.getOneCardImg());

                                            // The photo's click handler is attached only after a
                                            // successful load, because this view is not in the
                                            // @OnClick list. Until then, tapping it does nothing.
                                            if (cart_zhaopian_img != null)
                                                cart_zhaopian_img.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getPhoto(10400);
                                                    }
                                                });
                                        }
                                    });

                                } else {
                                    // A message containing the token-failure text sends the user
                                    // to Logout; the same check appears in Submit and getBankList.
                                    if (response.getMessage().contains("token 验证失败"))
                                        Logout(Cartoon_Activity.this);
                                    else
                                        Toast.makeText(Cartoon_Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Routes every bound click. The image slots map to request codes 10500, 10600 and 10700 here;
     * 10400 is wired in iniData.
     */
    @OnClick({R.id.iv_back, R.id.tv_self, R.id.tv_other, R.id.cart_bank_linear, R.id.cart_bankzheng_img, R.id.cart_bankfan_img, R.id.cart_determine_button, R.id.iv_add_thing, R.id.cart_fujian_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Hides the holder sections and turns off the extra checks. Images already uploaded
            // into imgdata2..4 are kept and are still sent in oneCardAttach.
            case R.id.tv_self:
                //切换到本人
                tvSelf.setSelected(true);
                tvOther.setSelected(false);
                isNeedAttach=false;
                cart_bankzheng_linear.setVisibility(View.GONE);
                cart_bankfan_linear.setVisibility(View.GONE);
                cart_cailiao_linear.setVisibility(View.GONE);
                tv_other_chikarenxingming.setVisibility(View.GONE);
                break;
            case R.id.tv_other:
                //切换到他人
                tvSelf.setSelected(false);
                tvOther.setSelected(true);
                isNeedAttach=true;
                cart_bankzheng_linear.setVisibility(View.VISIBLE);
                cart_bankfan_linear.setVisibility(View.VISIBLE);
                cart_cailiao_linear.setVisibility(View.VISIBLE);
                tv_other_chikarenxingming.setVisibility(View.VISIBLE);
                break;
            case R.id.cart_bankzheng_img:
                //持卡人身份证正面
                getPhoto(10500);
                break;
            case R.id.cart_bankfan_img:
                //持卡人身份证反面
                getPhoto(10600);
                break;
            case R.id.cart_determine_button:
                //确定
                Submit();
                break;
            case R.id.iv_add_thing:
                //添加证明
                getPhoto(10700);
                break;
            case R.id.cart_bank_linear:
                //选择开户行
                showLoading();
                getBankList(1);
                break;
            // An existing copy counts as success without copying again; otherwise the toast text
            // depends on what loadAttach returns.
            case R.id.cart_fujian_linear:
                //获取到本地路径
                File file = new File(sdFile + "书面申请" + ".png");
                if (file.exists()) {
                    ToastUtils.getInstanc(Cartoon_Activity.this).showToast("下载成功，打开相册查看啊");
                }else {
                    ToastUtils.getInstanc(Cartoon_Activity.this).showToast(loadAttach() ? "下载成功，打开相册查看啊" : "下载失败");
                }
                break;
        }
    }

    /**
     * Opens the gallery only when camera, read-storage and write-storage are all granted. If any
     * one is missing, each permission is requested separately with code 3 and no picker opens on
     * this call, so the user has to tap again after granting.
     */
    private void getPhoto(int code) {
        if (ContextCompat.checkSelfPermission(Cartoon_Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Cartoon_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Cartoon_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //不具有获取权限，需要进行权限申请
            ActivityCompat.requestPermissions(Cartoon_Activity.this, new String[]{Manifest.permission.CAMERA}, 3);
            ActivityCompat.requestPermissions(Cartoon_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            ActivityCompat.requestPermissions(Cartoon_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            // The pick result comes back in onActivityResult under the same code, which selects
            // the preview view and the upload slot.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, code);
        }
    }

    /**
     * Each accepted code previews the picked image in its own view through the file path that
     * ImagUtils resolves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uri = null;
        if (requestCode == 10400 && resultCode == RESULT_OK) {
            if (data != null) {
                uri = data.getData();
                Glide.with(Cartoon_Activity.this)
                        .load(ImagUtils.getRealFilePath(this, uri))
                        .into(cart_zhaopian_img);
            }
        } else if (requestCode == 10500 && resultCode == RESULT_OK) {
            if (data != null) {
                uri = data.getData();
                Glide.with(Cartoon_Activity.this)
                        .load(ImagUtils.getRealFilePath(this, uri))
                        .into(cart_bankzheng_img);
            }
        } else if (requestCode == 10600 && resultCode == RESULT_OK) {
            if (data != null) {
                uri = data.getData();
                Glide.with(Cartoon_Activity.this)
                        .load(ImagUtils.getRealFilePath(this, uri))
                        .into(cart_bankfan_img);
            }
        } else if (requestCode == 10700 && resultCode == RESULT_OK) {
            if (data != null) {
                uri = data.getData();
                Glide.with(Cartoon_Activity.this)
                        .load(ImagUtils.getRealFilePath(this, uri))
                        .into(iv_add_thing);
            }
        }
        // The requestCode is passed on as the upload type so the response lands in the right
        // imgdata field. Any other outcome shows the "pick an image" prompt, including a cancelled
        // pick, missing data or an unrelated code.
        if (uri != null) {
            requestModifyAvatar(ImagUtils.getRealFilePath(Cartoon_Activity.this, uri), requestCode);
        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one file as multipart under the "file" field together with userId; on success the
     * response data is stored according to type.
     */
    private void requestModifyAvatar(String path, final int type) {
        Log.e("devuser", "选择的图片路径: " + path);
        Map<String, File> fileHashMap = new HashMap<>();
        // The map key runs from the last "/" inclusive, e.g. "/sdcard/DCIM/a.jpg" gives "/a.jpg".
        fileHashMap.put(path.substring(path.lastIndexOf("/")), new File(path));
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .files("file", fileHashMap)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("devuser", "上传图片onError: " + e.getLocalizedMessage());
                        Toast.makeText(Cartoon_Activity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(Cartoon_Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // A new upload for the same slot overwrites the earlier value; types
                            // outside the four codes are only logged.
                            if (type == 10400) {
                                imgdata1 = response.getData();
                            } else if (type == 10500) {
                                imgdata2 = response.getData();
                            } else if (type == 10600) {
                                imgdata3 = response.getData();
                            } else if (type == 10700) {
                                imgdata4 = response.getData();
                            }
                            Log.e("devuser", "返回的图片地址: " + type + response.getData());
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns: holder name
     * (other mode only), card number, bank label, then in other mode ID front, ID back and
     * material, then card photo, and finally the bank code.
     */
    private void Submit() {
        Log.e("devuser", "userId: " + HttpUtil.USER_ID + "---elderId: " + elderId + "---oneCardNumber: " + cart_kahao_edit.getText().toString()
                + "---oneCardImg: " + imgdata1 + "---oneCardOpenBank: " + typecode + "---oneCardOnly: " + isNeedAttach + "---oneCardAttach: " + imgdata2 + ";" + imgdata3 + "---oneCardName: " + cart_name_edit.getText().toString());
        if (isNeedAttach) {
            if (cart_name_edit.getText().toString().length() <= 0) {
                Toast.makeText(this, "请填写持卡人姓名", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (cart_kahao_edit.getText().toString().length() <= 0) {
            Toast.makeText(this, "请填写一卡通卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The label keeps its placeholder text until beanK sets a bank name, so this detects that
        // no bank has been picked yet.
        if (cart_bank_text.getText().toString().equals("请选择...")) {
            Toast.makeText(this, "请选择开户行", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isNeedAttach) {
            if (imgdata2.length() <= 0) {
                Toast.makeText(this, "请选择持卡人身份证正面照", Toast.LENGTH_SHORT).show();
                return;
            }
            if (imgdata3.length() <= 0) {
                Toast.makeText(this, "请选择持卡人身份证反面照", Toast.LENGTH_SHORT).show();
                return;
            }

            if (imgdata4.length() <= 0) {
                Toast.makeText(this, "请选择认证材料", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (imgdata1.length() <= 0) {
            Toast.makeText(this, "请选择一卡通图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // The label and the code are set together in beanK, so this catches a picked entry whose
        // code is 0.
        if (typecode == 0) {
            Toast.makeText(this, "请重新选择开户行", Toast.LENGTH_SHORT).show();
            return;
        }

        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/eidtOneCard")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("elderId", elderId + "")
                .addParams("oneCardNumber", cart_kahao_edit.getText().toString())
                .addParams("oneCardImg", imgdata1)
                .addParams("oneCardOpenBank", typecode+"")
                .addParams("oneCardOnly", isNeedAttach ? "2":"1")
                .addParams("oneCardAttach", imgdata4 + ";" + imgdata2 + ";" + imgdata3)
                .addParams("oneCardName", cart_name_edit.getText().toString())
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("devuser", "保存数据onError: " + e.getLocalizedMessage());
                                Toast.makeText(Cartoon_Activity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!response.isSuccess()) {
                                    if (response.getMessage().contains("token 验证失败"))
                                        Logout(Cartoon_Activity.this);
                                    else
                                        Toast.makeText(Cartoon_Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // On success the server message is shown and the activity
                                    // closes.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(Cartoon_Activity.this, response.getMessage() + "", Toast.LENGTH_SHORT).show();
                                            finish();
                                            Log.e("devuser", "保存数据成功onResponse: " + response.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The type value is passed through the adapter and comes back as beanK's third argument.
     */
    private void getBankList(final int type) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/getBank")
                .headers(HttpUtil.getHeaders())
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        // Called in both callbacks so the spinner from the cart_bank_linear click
                        // always goes away.
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("devuser", "获取银行列表onError: " + e.getLocalizedMessage());
                                Toast.makeText(Cartoon_Activity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!response.isSuccess()) {
                                    Log.e("devuser", "run: " + response.getCode() + response.getSuccess() + response.getMessage() + response.getData());
                                    if (response.getMessage().contains("token 验证失败"))
                                        Logout(Cartoon_Activity.this);
                                    else
                                        Toast.makeText(Cartoon_Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("devuser", "run: " + response.getData());
                                            // fastjson parses the data string as a JSON array into
                                            // bank entries for the popup.
                                            List<Beank_Bean> beankBeanList = JSONArray.parseArray(response.getData(), Beank_Bean.class);
                                            showPopupWindow(beankBeanList,type);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The adapter receives this activity as its click listener, so picking a row ends up in beanK.
     */
    private void showPopupWindow(List<Beank_Bean> list,int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.bank_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.bank_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Beank_Adapter(this, list, this,type));
        // Passing true makes the popup focusable; each call replaces the previous popup reference.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.collect_bottom_color));
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Adapter callback for a picked bank: shows its name, keeps its code for Submit, and closes
     * the popup.
     */
    @Override
    public void beanK(String name, int typecode, int type) {
        cart_bank_text.setText(name);
        this.typecode = typecode;
        popupWindow.dismiss();
    }

    /**
     * Copies the bundled asset attach.png into sdFile under the fixed name, then registers it with
     * the media store and requests a scan so the gallery lists it. Any exception along the way
     * returns false, which the caller shows as a failure toast.
     */
    private boolean loadAttach() {
        try {
            InputStream inputStream = getAssets().open("attach.png");
            File file = new File(sdFile + "书面申请" + ".png");
            // Creates the directory before opening the output stream, which would fail if the
            // folder were missing.
            file.getParentFile().mkdirs();
            FileOutputStream outputStream = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int pos = 0;
            // read returns up to 1024 bytes, or -1 at the end. Only pos bytes are written, so a
            // final 300-byte chunk is written as 300, not 1024.
            while ((pos = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, pos);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();

            //通知相册更新
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(),
                    file.getAbsolutePath(), "书面申请.png",null);
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
