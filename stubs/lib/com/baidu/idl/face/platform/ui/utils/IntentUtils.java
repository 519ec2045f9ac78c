/* Stand-in for the Baidu face SDK UI's hand-over of the captured face between screens (an SDK that can't be had here). */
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

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
        instance = null;
    }
}
