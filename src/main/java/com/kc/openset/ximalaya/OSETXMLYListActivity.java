package com.kc.openset.ximalaya;

import android.os.Bundle;
import android.widget.TextView;

import com.kc.openset.R;
import com.kc.openset.activity.OSETAdPageActivity;

/**
 * The Ximalaya page: the banner, the insert and the reward video of its ids. Its informationId,
 * maxTime, maxDownCount and adInterval are for Ximalaya's own list, which the host's Ximalaya SDK
 * shows; they are kept.
 */
public class OSETXMLYListActivity extends OSETAdPageActivity {
    public String informationId;
    public int maxTime;
    public int maxDownCount;
    public int adInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.oset_activity_ad_page);
        ((TextView) findViewById(R.id.oset_tv_title)).setText(R.string.oset_ximalaya);
        // A missing extra gives null for the id and 0 for each number.
        informationId = getIntent().getStringExtra("informationId");
        maxTime = getIntent().getIntExtra("maxTime", 0);
        maxDownCount = getIntent().getIntExtra("maxDownCount", 0);
        adInterval = getIntent().getIntExtra("adInterval", 0);
        // A missing ad id passes null to showAds.
        showAds(getIntent().getStringExtra("rewardId"), getIntent().getStringExtra("bannerId"),
                getIntent().getStringExtra("insertId"), findViewById(R.id.oset_btn_reward),
                findViewById(R.id.oset_fl_banner), this);
    }
}
