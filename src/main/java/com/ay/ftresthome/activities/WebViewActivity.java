/*
 * Shows either a web page or an HTML string passed as "data", with the "title" extra as its
 * heading, and closes in onViewClicked.
 */
package com.ay.ftresthome.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ay.ftresthome.R;

/**
 * 显示新闻内容(html)或网页, 标题为 title
 */
public class WebViewActivity extends BaseActivity {
    WebView webview;
    ImageView ivBack;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        String data = getIntent().getStringExtra("data");
        // Data starting with "http" is loaded as a URL; anything else, including null, is rendered
        // as UTF-8 HTML with no base URL.
        if (data != null && data.startsWith("http")) {
            webview.loadUrl(data);
        } else {
            webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    public void onViewClicked() {
        finish();
    }
}
