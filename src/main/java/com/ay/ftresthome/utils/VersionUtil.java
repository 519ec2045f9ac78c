package com.ay.ftresthome.utils;

import android.content.Context;

import com.ay.ftresthome.BuildConfig;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 版本检查: Bugly 升级策略中有更新的版本时返回下载地址, 否则返回 ""
 */
public class VersionUtil {

    /**
     * The callback runs synchronously, before checkUpdate returns.
     */
    public interface CheckResult {
        void onCheck(String result);
    }

    public static void checkUpdate(Context context, CheckResult checkResult) {
        UpgradeInfo info = Beta.getUpgradeInfo();
        // A URL is reported only when upgrade info exists, its version code is above this build's,
        // and it carries an apk URL. Otherwise "" is passed, so callers test for the empty string.
        if (info != null && info.versionCode > BuildConfig.VERSION_CODE && info.apkUrl != null) {
            checkResult.onCheck(info.apkUrl);
        } else {
            checkResult.onCheck("");
        }
    }
}
