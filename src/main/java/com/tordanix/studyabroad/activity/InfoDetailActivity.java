/*
 * Loads one URL in a JavaScript-enabled WebView under a title bar whose back image closes the
 * page. pageTitle and pageUrl are the two hooks a subclass overrides to take its title and address
 * from other extras, as VisaDetailActivity does.
 */
package com.tordanix.studyabroad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tordanix.studyabroad.R;

/**
 * Shows one page in a WebView; back closes it.
 */
public class InfoDetailActivity extends Activity {

    /**
     * Callers should start this page through show, since pageUrl reads the "url" extra that it
     * puts in.
     */
    public static void show(Activity activity, String url) {
        Intent intent = new Intent(activity, InfoDetailActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_info);
        ((TextView) findViewById(R.id.txt_app_title)).setText(pageTitle());
        WebView webView = (WebView) findViewById(R.id.wv_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand the page to another app instead of
        // loading it in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected String pageTitle() {
        return "资讯";
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
