/*
 * Application subclass that, when the process starts, stores itself as a static context and
 * installs a crash handler. It then sets up the shared OkHttp client with a logging interceptor
 * and 20-second connect and read timeouts, and initialises the map, push and Bugly SDKs. It also
 * keeps static liveness settings and a name-keyed map of activities, which other code can register
 * and later finish by name.
 */
package com.ay.ftresthome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ay.ftresthome.activities.CrashHandler;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.Bugly;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 初始化全局变量
 */
public class MyApplication extends Application {
    /**
     * 获得用户信息的活体集合
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    public static boolean isLivenessRandom = false;

    public static boolean isOpenSound = true;

    public static boolean isActionLive = false;


    /**
     * Holds strong references until destroyActivity removes them; adding a second activity under
     * the same name replaces the first.
     */
    private static Map<String, Activity> destroyMap = new HashMap<>();

    //声明一个静态变量，保存上下文，以便在其他页面使用
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        CrashHandler.getInstance().init();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());

        JPushInterface.init(getApplicationContext());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    //获取上下文
    public static Context getContext() {
        return context;
    }

    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    public static void destroyActivity(String activityName) {
        // Removing before finishing means an unknown name, or one already destroyed, does nothing.
        Activity activity = destroyMap.remove(activityName);
        if (activity != null) {
            activity.finish();
        }
    }
}
