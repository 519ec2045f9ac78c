/*
 * Stand-in for the JPush SDK (a push service this machine cannot reach): it takes the calls the app
 * makes and receives no pushes.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }
}
