/*
 * Opens the URL from its "url" intent extra in a full-screen WebView with JavaScript on.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kc.openset.R;

/** Shows the page of its "url" extra. */
public class OSETWebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_web);
        webView = findViewById(R.id.oset_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks loading in this WebView instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
