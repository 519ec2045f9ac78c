/*
 * Shows the about screen with an up arrow in the action bar, and fills the version label from the
 * "version" string extra passed by whichever screen started it.
 */
package com.ay.ftresthome.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ay.ftresthome.R;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textVersion = findViewById(R.id.text_version);
        textVersion.setText(getIntent().getStringExtra("version"));
    }
}
