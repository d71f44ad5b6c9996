package com.kc.openset.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kc.openset.R;
import com.kc.openset.config.AppConfig;

/**
 * The study page: the question page of its "url" (told how many answers the study asks for), the
 * banner and insert, and the reward video, whose callbacks go to the listener OSETStudy kept.
 */
public class OSETTreasureActivity extends OSETAdPageActivity {
    public WebView webView;
    public int answerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_treasure);
        // 0 when the extra is missing, and the page is then told 0.
        answerCount = getIntent().getIntExtra("answerCount", 0);
        webView = findViewById(R.id.oset_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // For example, answerCount 5 loads the url followed by "?answerCount=5".
        webView.loadUrl(getIntent().getStringExtra("url") + "?answerCount=" + answerCount);
        showAds(getIntent().getStringExtra("rewardId"), getIntent().getStringExtra("bannerId"),
                getIntent().getStringExtra("insertId"), findViewById(R.id.oset_btn_reward),
                findViewById(R.id.oset_fl_banner), AppConfig.videoListener);
    }
}
