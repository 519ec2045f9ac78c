/*
 * Lets the user identified by HttpUtil.USER_ID change their password. onCreate binds three fields
 * and flags the confirmation field whenever its text differs from the new password. Once
 * TextUtil.validateEditText accepts the fields, modifyPsd posts the user id with the old and new
 * passwords, each passed through MD5.MD5Encode, to the update endpoint. A JsonCallBack handles the
 * reply: errors are toasted, and success opens a dialog whose confirm button closes the screen.
 */
package com.ay.ftresthome.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class ModifyPsdActivity extends BaseActivity {

    /**
     * Old password, new password and its repeat; all three are read when modifyPsd builds the
     * request.
     */
    private EditText mEditOldPsd, mEditNewPsd, mEditSurePsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mEditOldPsd = findViewById(R.id.psd_old);
        mEditNewPsd = findViewById(R.id.psd_first);
        mEditSurePsd = findViewById(R.id.psd_again);
        // The check runs only when the confirmation field is edited. TextUtils.equals compares the
        // text contents, so two empty fields count as equal and raise no error.
        mEditSurePsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals(mEditNewPsd.getText(), s)) {
                    // The message says the two entries differ; it marks the field but does not
                    // stop modifyPsd from sending.
                    mEditSurePsd.setError("两次密码输入不一致!");
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public void modifyPsd(View view) {
        // Returns before any network call when TextUtil.validateEditText, given all three fields,
        // returns false.
        if (!TextUtil.validateEditText(this, mEditOldPsd, mEditNewPsd, mEditSurePsd)) {
            return;
        }

        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/user/updatePwd")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .addParams("oldPwd", MD5.MD5Encode(mEditOldPsd.getText().toString()))
                .addParams("newPwd", MD5.MD5Encode(mEditNewPsd.getText().toString()))
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ModifyPsdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonResponse response, int id) {
                        // When the server marks the reply unsuccessful, its message is shown and
                        // the screen stays open so the user can try again.
                        if (!response.isSuccess()) {
                            Toast.makeText(ModifyPsdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The dialog cannot be cancelled, so the activity closes only through the
                        // confirm button, after the user has seen the success message.
                        new AlertDialog.Builder(ModifyPsdActivity.this)
                                .setTitle("提示")
                                .setMessage("修改密码成功,请牢记您的新密码!")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }
}
