/* Stand-in for the Baidu face SDK UI's base screen (an SDK that can't be had here): a plain activity. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
