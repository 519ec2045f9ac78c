/*
 * Stand-in for MultiImageSelector (me.nereo.multi_image_selector, not served by any registry): opens the
 * stand-in MultiImageSelectorActivity, which lists the images in the device's Pictures folder; only the
 * members the app calls.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** One image at a time: the only mode the stand-in has. */
    public MultiImageSelector single() {
        return this;
    }

    public MultiImageSelector count(int count) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
