/*
 * Shows the logged-in account's phone and avatar and leads to password change, the about screen
 * and logout. The account values are read from static HttpUtil fields in onResume, so they refresh
 * each time the screen comes back to the front.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.ftresthome.BuildConfig;
import com.ay.ftresthome.R;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.HttpUtil;
import com.bumptech.glide.Glide;

/**
 * 设置: 当前账号, 修改密码, 关于我们, 退出登录
 */
public class SettingActivity extends BaseActivity {

    private TextView mTextPhone;
    private ImageView mIvAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mTextPhone = findViewById(R.id.text_phone);
        mIvAvatar = findViewById(R.id.iv_avatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTextPhone.setText(HttpUtil.USER_PHONE);
        // If the avatar fails to load, the launcher icon is shown instead.
        Glide.with(this).load(HttpUtil.USER_AVATAR).error(R.mipmap.ic_launcher).into(mIvAvatar);
    }

    public void modifyPsd(View view) {
        startActivity(new Intent(this, ModifyPsdActivity.class));
    }

    public void aboutUs(View view) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        // Passes the app's build version name to the about screen.
        intent.putExtra("version", BuildConfig.VERSION_NAME);
        startActivity(intent);
    }

    public void logout(View view) {
        // Stored user data is removed before the login screen is opened.
        DataUtil.removeUserData(this);
        startActivity(new Intent(this, LoginActivity.class));
    }
}
