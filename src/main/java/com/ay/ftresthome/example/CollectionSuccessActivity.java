/*
 * Takes the face image captured by the face SDK, saves it as a JPEG, uploads it, then compares it
 * with a reference photo through a remote face-match service and reports a pass to the backend.
 * Control runs onCreate, initData, saveBitmap, requestModifyAvatar, confirmPhoto, then faceMatch
 * on a worker thread, and ends in checkApplyStatus or a return to AuthDetailActivity. The Base64
 * capture in bmpStr and the uploaded-image reference in updateConfirm are fields set early in this
 * chain and read later. Each upload outcome, success or failure, still leads to the comparison
 * step.
 */
package com.ay.ftresthome.example;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.AuthDetailActivity;
import com.ay.ftresthome.activities.BaseActivity;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.constant.AppConstants;
import com.ay.ftresthome.example.widget.Base64Util;
import com.ay.ftresthome.example.widget.GsonUtils;
import com.ay.ftresthome.example.widget.ParamBean;
import com.ay.ftresthome.model.AuthBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.SharePreferencesUtils;
import com.ay.ftresthome.utils.ToastUtils;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CollectionSuccessActivity extends BaseActivity {

    private static final String TAG = "CollectionSuccessActivity";
    private CircleImageView mCircleHead;
    private ImageView mImageCircle;
    private ImageView mImageStar;
    protected String mDestroyType;
    /**
     * Base64 face capture taken from the IntentUtils singleton in initData; it is also sent as the
     * first image of the comparison.
     */
    String bmpStr;
    /**
     * Holds the data field of the upload response; it stays empty when the upload fails or is
     * skipped, and checkApplyStatus then posts goldImg as an empty string.
     */
    private String updateConfirm = "";
    private ProgressDialog progressDialog;
    /**
     * Directory on external storage where saveBitmap writes update_confirm.jpg; opening a
     * FileOutputStream truncates the file, so each capture replaces the last one.
     */
    private String sdFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/";
    /**
     * Record passed in as the data extra: its id goes to the status post and its ID card number
     * keys the failure counter.
     */
    private AuthBean authBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_success);
        // The only dismiss call for this dialog is at the end of the comparison thread in
        // confirmPhoto.
        progressDialog = ProgressDialog.show(this, null, "正在认证，请稍候...", false, false);

        // Read before initData starts the chain, because the failure branch and checkApplyStatus
        // both dereference it.
        authBean = (AuthBean) getIntent().getSerializableExtra("data");
        initView();
        initData();
    }

    /**
     * 第一次 金色打卡图
     */
    private void confirmPhoto(String bmpStr) {
        progressDialog.show();
        // Index 0 is the fresh capture with NORMAL liveness control; index 1, the reference photo
        // with LOW, is added only once the download finishes.
        final List<ParamBean> paramBeans = new ArrayList<>();
        ParamBean paramBean = new ParamBean();
        paramBean.setFace_type("LIVE");
        paramBean.setImage_type("BASE64");
        paramBean.setLiveness_control("NORMAL");
        paramBean.setQuality_control("NORMAL");
        paramBean.setImage(bmpStr);
        paramBeans.add(paramBean);
        // Downloads the reference photo at AppConstants.confirm_photo as a Bitmap; the listener
        // handles failure and the SimpleTarget receives the decoded bitmap.
        Glide.with(this)  //下载图片
                .load(AppConstants.confirm_photo)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target,
                                               boolean isFirstResource) {
                        //图片加载失败
                        ToastUtils.getInstanc(CollectionSuccessActivity.this).showToast("认证失败");
                        // When the reference photo cannot be loaded, no comparison is made; the
                        // user goes back to AuthDetailActivity and this screen finishes.
                        Intent intentDetail = new Intent(CollectionSuccessActivity.this, AuthDetailActivity.class);
                        CollectionSuccessActivity.this.startActivity(intentDetail);
                        CollectionSuccessActivity.this.finish();
                        return false;//如果返回true已经被处理，不会再往target上输出
                    }

                    // Returning false lets Glide pass the bitmap on to the SimpleTarget below.
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        //图片加载完成
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap>  glideAnimation) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect; the bytes
                        // are then Base64-encoded for the JSON body.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        String image = Base64Util.encode(imageBytes);

                        ParamBean paramBean2 = new ParamBean();
                        paramBean2.setFace_type("LIVE");
                        paramBean2.setImage_type("BASE64");
                        paramBean2.setLiveness_control("LOW");
                        paramBean2.setQuality_control("NORMAL");
                        paramBean2.setImage(image);
                        paramBeans.add(paramBean2);
                        // faceMatch does blocking network I/O, so it runs off the UI thread, and
                        // the verdict is posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String result = faceMatch(paramBeans);
                                final BaiduAuthBean baiduAuthBean = JSONObject.parseObject(result, BaiduAuthBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Passes only with error_code "0", a non-null result and a
                                        // score strictly above 80: a score of 85.5 goes on to
                                        // checkApplyStatus, while exactly 80 falls into the
                                        // failure branch.
                                        if (baiduAuthBean != null && ("0".equals(baiduAuthBean.getError_code()) && (baiduAuthBean.getResult() != null && baiduAuthBean.getResult().getScore() > Double.valueOf(80)))) {
                                            ToastUtils.getInstanc(CollectionSuccessActivity.this).showToast("认证成功");
                                            checkApplyStatus();
                                        } else {
                                            // The counter lives in the fail_load preferences under
                                            // the ID card number and only increases here: a stored
                                            // 2 becomes 3, and the toast reports 3.
                                            int failCount = SharePreferencesUtils.getInt(CollectionSuccessActivity.this, "fail_load", authBean.getIdCardNo(), 0) + 1;
                                            SharePreferencesUtils.saveInt(CollectionSuccessActivity.this, "fail_load", authBean.getIdCardNo(), failCount);
                                            ToastUtils.getInstanc(CollectionSuccessActivity.this).showToast("认证失败" + failCount + "次请重试");
                                            Intent intentDetail = new Intent(CollectionSuccessActivity.this, AuthDetailActivity.class);
                                            CollectionSuccessActivity.this.startActivity(intentDetail);
                                            CollectionSuccessActivity.this.finish();
                                        }
                                    }
                                });
                                progressDialog.dismiss();
                            }
                        }).start();
                    }

                });
    }

    /**
     * 上传结果
     */
    private void checkApplyStatus() {
        // A separate dialog for the status post, dismissed in both callbacks.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8088/api/gold/goldAuth")
                .headers(HttpUtil.getHeaders())
                .addParams("id", authBean.getId() + "")
                .addParams("goldImg", updateConfirm)
                .build()
                .execute(new JsonCallBack() {
                    // A network error only shows the exception message, and the user stays on this
                    // screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Toast.makeText(CollectionSuccessActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        dialog.dismiss();
                        if (!response.isSuccess()) {
                            // A token-failure message logs the user out through the inherited
                            // Logout instead of showing the message.
                            if (response.getMessage().contains("token 验证失败")) {
                                Logout(CollectionSuccessActivity.this);
                            } else {
                                Toast.makeText(CollectionSuccessActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        if (response.isSuccess()) {
                            // Unlike the failure branches, this intent carries refresh=true, and
                            // this activity is not finished here.
                            Intent intentData = new Intent(CollectionSuccessActivity.this, AuthDetailActivity.class);
                            intentData.putExtra("refresh", true);
                            CollectionSuccessActivity.this.startActivity(intentData);
                        }
                    }
                });
    }


    /**
     * Serializes the ParamBean list to a JSON array, posts it with AppConstants.access_token and
     * returns the raw response text; any exception is printed and yields null.
     */
    public static String faceMatch(List<ParamBean> paramBeans) {
        try {
            String param = GsonUtils.toJson(paramBeans);
            String result = com.ay.ftresthome.example.widget.HttpUtil.post("https://aip.baidubce.com/rest/2.0/face/v3/match", AppConstants.access_token, "application/json", param);
            System.out.println("认证结果；" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void initView() {
        mCircleHead = findViewById(R.id.circle_head);
        mImageCircle = findViewById(R.id.image_circle);
        mImageStar = findViewById(R.id.image_star);
    }

    /**
     * Reads the capture from the IntentUtils singleton, not from the intent extras; an empty
     * capture ends setup here, with no save, upload or comparison.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDestroyType = intent.getStringExtra("destroyType");
            bmpStr = IntentUtils.getInstance().getBitmap();
            if (TextUtils.isEmpty(bmpStr)) {
                return;
            }
            // The full-size bitmap is saved and uploaded before scaling, so the stored JPEG keeps
            // the capture's resolution.
            Bitmap bmp = base64ToBitmap(bmpStr);
            saveBitmap(this, bmp);
            // Scaled to a 97dp square only for display in the circular head view.
            bmp = FaceSDKManager.getInstance().scaleImage(bmp,
                    DensityUtils.dip2px(getApplicationContext(), 97), DensityUtils.dip2px(getApplicationContext(), 97));

            mCircleHead.setImageBitmap(bmp);
        }
    }

    /**
     * 将bitmap图片保存到SDCard上，然后上传
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File file;
        try {
            file = new File(sdFile + "update_confirm.jpg");
            if (!file.exists()) {
                // Creates the ay_image directory on first use before creating the file.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {

            e.printStackTrace();
            // If writing fails, the upload is skipped and the comparison runs at once, leaving
            // updateConfirm empty.
            confirmPhoto(bmpStr);
            return;
        }
        // Reached only after a successful write; the upload callbacks then start the comparison.
        requestModifyAvatar(file.getAbsolutePath());
    }

    /**
     * 上传图片文件，完成后进行人脸比对
     */
    private void requestModifyAvatar(String filePath) {
        Map<String, File> fileMap = new HashMap<>();
        // The key keeps the leading slash: for a path ending in /ay_image/update_confirm.jpg it is
        // "/update_confirm.jpg".
        fileMap.put(filePath.substring(filePath.lastIndexOf("/")), new File(filePath));
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addHeader("Content-Type", "multipart/form-data")
                .addParams("userId", HttpUtil.USER_ID)
                .files("file", fileMap)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Upload errors do not stop authentication; the comparison goes ahead
                        // without an image reference.
                        confirmPhoto(bmpStr);
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            confirmPhoto(bmpStr);
                        } else {
                            // Stores the server's data field, which checkApplyStatus later posts
                            // as goldImg.
                            updateConfirm = response.getData();
                            confirmPhoto(bmpStr);
                        }
                    }
                });
    }

    /**
     * @param inSampleSize
     * @param file
     * @return 返回一个压缩以后的bitmap
     */
    public Bitmap compress(int inSampleSize, File file) {
        // 实例化BitmapFactory.Options
        BitmapFactory.Options options = new BitmapFactory.Options();

        // 设置inJustDecodeBounds为true
        options.inJustDecodeBounds = true;

        // With the bounds-only flag left true, decodeFile would return only dimensions and no
        // bitmap; with it false and inSampleSize 2, a 1000×800 file decodes to 500×400.
        options.inJustDecodeBounds = false;
        // 设置inSampleSize
        options.inSampleSize = inSampleSize;
        // 返回解码文件生成的新的位图数据
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 采集成功-返回首页
     */
    public void onReturnHome(View view) {
    }

    /**
     * 采集成功-再采一次
     */
    public void onRecollect(View view) {
        // Recollecting only finishes this screen, returning to whichever activity launched it.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放传过来的截图
        IntentUtils.getInstance().release();
    }


    /**
     * base64转为bitmap
     *
     * @param base64Data 将图片的base64字符串转换为bitmap
     * @return bitmap
     */
    private Bitmap base64ToBitmap(String base64Data) {
        // NO_WRAP expects a Base64 string without line breaks; BitmapFactory returns null if the
        // bytes are not a decodable image.
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
