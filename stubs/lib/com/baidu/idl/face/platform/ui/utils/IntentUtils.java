/* Stand-in for the Baidu face SDK's hand-over of the captured face (an SDK that can't be had here): one base64 image. */
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {
    private static IntentUtils instance;
    private String bitmap;

    public static synchronized IntentUtils getInstance() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String base64) {
        bitmap = base64;
    }

    public void release() {
        bitmap = null;
        instance = null;
    }
}
