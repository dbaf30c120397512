/*
 * Shows a title bar and loads a given address in a WebView; start packs both into the Intent
 * extras.
 */
package com.obbero.creditchecking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;

/**
 * 网页：标题栏显示标题，下面加载网址
 */
public class WebActivity extends BaseActivity {

    /**
     * Extras "title" and "url" are read back by onCreate under the same keys.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // 页面内的链接仍在这里打开
        webView.setWebViewClient(new WebViewClient());
        // Without a url the WebView stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
