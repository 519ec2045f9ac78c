/*
 * Lets a user reset a forgotten password using a phone number, a new password typed twice and a
 * verification code. getVerifyCode validates the phone and hands it to fetVerifyCode.
 * fetVerifyCode creates a code locally, asks the server to send it, and stores the code and phone
 * only when the server reports success. findPsd checks the inputs against that stored pair before
 * calling requestFindPsd. requestFindPsd posts the hashed new password and closes the screen once
 * the user confirms a success dialog.
 */
package com.ay.ftresthome.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.MD5;
import com.ay.ftresthome.utils.TextUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ForgetPsdActivity extends BaseActivity {

    private static final long timeTotal = 60;
    private static long timeRemain;
    /**
     * Starts empty and is filled only by a successful send, so findPsd rejects every attempt until
     * a code has gone out.
     */
    private String mVerifyCode = "";
    /**
     * Paired with mVerifyCode. It records which phone the current code was sent to.
     */
    private String mVerifyPhone = "";
    private EditText mEditPhone;
    private EditText mEditPsd;
    private EditText mEditPsdAgain;
    private EditText mEditCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPsd = findViewById(R.id.psd_first);
        mEditPsdAgain = findViewById(R.id.psd_again);
        mEditCode = findViewById(R.id.edit_code);
    }

    /**
     * Takes a View so it can serve as a click handler. Nothing is sent unless TextUtil.isPhone
     * accepts the number.
     */
    public void getVerifyCode(View v) {
        String phone = mEditPhone.getText().toString();
        if (TextUtil.isPhone(this, phone)) {
            fetVerifyCode(phone);
        }
    }

    /**
     * Checks run in order: phone format, password rules, matching confirmation, then the code. The
     * first check that fails ends the method, so at most one of the toasts shown here appears per
     * tap.
     */
    public void findPsd(View v) {
        String phone = mEditPhone.getText().toString();
        String psd = mEditPsd.getText().toString();

        if (!TextUtil.isPhone(this, phone)) {
            return;
        }

        if (!TextUtil.isPassword(this, psd)) {
            return;
        }

        // psd and the first field's text are the same string, so this compares the two typed
        // passwords exactly, case included.
        if (!mEditPsd.getText().toString().equals(mEditPsdAgain.getText().toString())) {
            Toast.makeText(ForgetPsdActivity.this, "两次输入密码不一致!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A code counts only for the phone it was sent to. Example: a code is sent to phone A and
        // the user then edits the field to B. phone.equals(mVerifyPhone) is false, so the correct
        // code is still rejected.
        if (mVerifyCode.isEmpty() || !phone.equals(mVerifyPhone)
                || !mVerifyCode.equals(mEditCode.getText().toString())) {
            Toast.makeText(ForgetPsdActivity.this, "验证码错误!", Toast.LENGTH_SHORT).show();
            return;
        }

        requestFindPsd(phone, psd);
    }

    /**
     * TextUtil.generateCode(4) creates the code on the device, and it is posted to the server as
     * "num" along with the phone. A failed request leaves any earlier stored code and phone
     * unchanged.
     */
    private void fetVerifyCode(final String phone) {
        final String verifyCode = TextUtil.generateCode(4);
        OkHttpUtils.post()
                .headers(HttpUtil.getHeaders())
                .url("http://203.0.113.10:8088/api/sendVerificationCode")
                .addParams("phone", phone)
                .addParams("num", verifyCode)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ForgetPsdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        if (!response.isSuccess()) {
                            Toast.makeText(ForgetPsdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Code and phone are assigned together so findPsd never sees a mismatched
                        // pair. A new successful send replaces the previous code, so an older code
                        // stops matching.
                        mVerifyCode = verifyCode;
                        mVerifyPhone = phone;
                        Toast.makeText(ForgetPsdActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The password is posted as MD5.MD5Encode(password), not as plain text. The progress dialog
     * cannot be cancelled by the user, so each callback dismisses it before doing anything else.
     */
    private void requestFindPsd(String phone, String password) {
        final ProgressDialog progressDialog = ProgressDialog.show(ForgetPsdActivity.this, null, "请稍候...", false, false);
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/user/forgetPwd")
                .headers(HttpUtil.getHeaders())
                .addParams("loginName", phone)
                .addParams("newPwd", MD5.MD5Encode(password))
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(ForgetPsdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        progressDialog.dismiss();
                        if (!response.isSuccess()) {
                            Toast.makeText(ForgetPsdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Building the dialog inside runOnUiThread keeps it on the UI thread,
                        // whichever thread delivers this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(ForgetPsdActivity.this)
                                        .setTitle("提示")
                                        .setMessage("找回密码成功,请牢记您的新密码!")
                                        .setCancelable(false)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The dialog is not cancelable, so this button is
                                                // the only way out. It closes the reset screen once
                                                // the user has acknowledged the new password.
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                });
    }
}
