/*
 * Shared base for screens: the toolbar's home button closes the screen, one blocking progress
 * dialog is created on first use and then reused, and Logout clears stored user data and opens the
 * login screen marked as an expired session.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ay.ftresthome.utils.DataUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * 首页模式: 1 普通首页, 2 大字版首页
     */
    public static int Model_type = 1;

    private ProgressDialog loadingDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        // Built lazily; it cannot be cancelled, so only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("请稍候...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 登录过期, 清除用户信息后重新登录
     */
    public void Logout(Context ctx) {
        DataUtil.removeUserData(ctx);
        Intent intent = new Intent(ctx, LoginActivity.class);
        // NEW_TASK is needed because ctx may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("expiredtoken", true);
        ctx.startActivity(intent);
        finish();
    }
}
