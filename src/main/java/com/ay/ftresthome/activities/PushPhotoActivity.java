/*
 * Lets the user pick a photo of an elder from the gallery, uploads it, and submits the uploaded
 * reference for manual review. onCreate reads the AuthBean passed as "data" and shows its name.
 * Tapping the image opens the picker, and onActivityResult copies the chosen image to a fixed
 * file, previews it and calls upload, which stores the server's data string in checkImg. Submit is
 * refused until checkImg is non-empty; it then sends that value with the bean's id and, on
 * success, opens AuthDetailActivity and closes. Failures from both requests go through
 * answerFailure.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.AuthBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 人脸认证多次失败后, 上传老人照片提交人工审核
 */
public class PushPhotoActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_PHOTO = 10800;
    private ImageView ivPhoto;
    /**
     * Comes from the "data" intent extra; onCreate and submit read it without a null check.
     */
    private AuthBean authBean;
    /**
     * Holds the value returned by the last successful upload. It stays empty until an upload
     * succeeds, and a failed or unfinished upload leaves any earlier value in place.
     */
    private String checkImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_photo);
        authBean = (AuthBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_name)).setText("姓名：" + authBean.getGoldName());
        ivPhoto = findViewById(R.id.iv_photo);
        ivPhoto.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_photo) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_PHOTO);
        } else if (v.getId() == R.id.btn_submit) {
            // Blocks submitting before any upload has returned, including while the first upload
            // is still in flight.
            if (checkImg.isEmpty()) {
                ToastUtils.getInstanc(this).showToast("请先选择老人照片");
                return;
            }
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without data.
        if (requestCode != REQUEST_CODE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Every pick overwrites this same file, so only the latest photo is kept on disk.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ay_image/check_photo.jpg");
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, so the loop copies chunks of up to 4096
            // bytes until nothing more is read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtils.getInstanc(this).showToast("读取照片失败");
            return;
        }
        // Memory and disk caching are off because the file path never changes; a cached load would
        // show the previous photo.
        Glide.with(this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPhoto);
        upload(file);
    }

    /**
     * 上传照片
     */
    private void upload(File file) {
        showLoading();
        Map<String, File> fileMap = new HashMap<>();
        // The map key is a slash plus the file name, for example "/check_photo.jpg".
        fileMap.put("/" + file.getName(), file);
        OkHttpUtils.post().url("http://203.0.113.10:8088/minio/upload")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .files("file", fileMap)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(PushPhotoActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                hideLoading();
                if (!response.isSuccess()) {
                    answerFailure(response);
                    return;
                }
                // The returned data string is stored unchanged and later sent as the checkImg
                // parameter.
                checkImg = response.getData();
            }
        });
    }

    /**
     * 提交人工审核
     */
    private void submit() {
        showLoading();
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/gold/goldCheck")
                .headers(HttpUtil.getHeaders())
                .addParams("goldId", authBean.getId() + "")
                .addParams("checkImg", checkImg)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(PushPhotoActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                hideLoading();
                if (!response.isSuccess()) {
                    answerFailure(response);
                    return;
                }
                ToastUtils.getInstanc(PushPhotoActivity.this).showToast("已提交，请等待人工审核");
                Intent intent = new Intent(PushPhotoActivity.this, AuthDetailActivity.class);
                // Passes refresh=true to the detail screen, then finishes so that Back does not
                // return to this screen.
                intent.putExtra("refresh", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shared by upload and submit: a message containing the token-failure text logs the user out,
     * and any other message is toasted.
     */
    private void answerFailure(JsonResponse response) {
        if (response.getMessage().contains("token 验证失败")) {
            Logout(this);
        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
