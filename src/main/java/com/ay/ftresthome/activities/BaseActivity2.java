package com.ay.ftresthome.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * 大字版首页的基类
 */
public class BaseActivity2 extends AppCompatActivity {
}
