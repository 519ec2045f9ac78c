/*
 * Signs the user in with phone and password, then stores the returned userId, appToken, phone and
 * avatar both through DataUtil and in HttpUtil's static fields that later requests read. When
 * Logout opened this screen after a token failure, it says so, and after a successful login it
 * brings MainTabActivity to the front instead of only closing.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.MainTabActivity;
import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.MD5;
import com.ay.ftresthome.utils.TextUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    private EditText mEditPhone;
    private EditText mEditPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPsd = findViewById(R.id.edit_psd);
        if (getIntent().getBooleanExtra("expiredtoken", false)) {
            Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The View parameter matches the signature of a layout onClick handler; the method returns
     * early when validateEditText reports false.
     */
    public void login(View view) {
        if (!TextUtil.validateEditText(this, mEditPhone, mEditPsd)) {
            return;
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/user/login")
                .headers(HttpUtil.getHeaders())
                .addParams("loginName", mEditPhone.getText().toString())
                .addParams("pwd", MD5.MD5Encode(mEditPsd.getText().toString()))
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // data is parsed as a JSON object; a key missing from it yields null for
                        // that entry.
                        JSONObject user = JSON.parseObject(response.getData());
                        Map<String, String> data = new HashMap<>();
                        data.put("userId", user.getString("userId"));
                        data.put("appToken", user.getString("appToken"));
                        data.put("userPhone", user.getString("userPhone"));
                        data.put("userAvatar", user.getString("userAvatar"));
                        DataUtil.saveUserData(LoginActivity.this, data);
                        // Copied into HttpUtil so that later requests in this process, such as
                        // ElderListActivity's userId parameter, use the new values.
                        HttpUtil.USER_ID = data.get("userId");
                        HttpUtil.APP_TOKEN = data.get("appToken");
                        HttpUtil.USER_PHONE = data.get("userPhone");
                        HttpUtil.USER_AVATAR = data.get("userAvatar");
                        if (getIntent().getBooleanExtra("expiredtoken", false)) {
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing
                            // MainTabActivity in the task and closes the screens above it.
                            startActivity(new Intent(LoginActivity.this, MainTabActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                        // In the normal case, finishing returns to whichever screen opened the
                        // login.
                        finish();
                    }
                });
    }

    public void forgetPsd(View view) {
        startActivity(new Intent(this, ForgetPsdActivity.class));
    }
}
