/* Stand-in for the Baidu face SDK UI's capture-done screen (an SDK that can't be had here). */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.view.View;

public class CollectionSuccessActivity extends BaseActivity {
    protected String mDestroyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDestroyType = getIntent().getStringExtra("destroyType");
    }

    public void onReturnHome(View view) {
    }
}
