package com.kc.openset.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.kc.openset.OSETRewardVideo;
import com.kc.openset.R;

/**
 * The task center: the banner, the insert and the reward video (for its userId) of its ids. Its
 * informationId, videoContentId and line name ads that no entry of the SDK shows; they are kept.
 */
public class OSETTaskCenterActivity extends OSETAdPageActivity {
    public String informationId;
    public String videoContentId;
    public String line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_ad_page);
        ((TextView) findViewById(R.id.oset_tv_title)).setText(R.string.oset_task_center);
        // These are read and kept; nothing on this screen uses them.
        informationId = getIntent().getStringExtra("informationId");
        videoContentId = getIntent().getStringExtra("videoContentId");
        line = getIntent().getStringExtra("line");
        // Set before showAds, so it is in place before the reward load starts.
        OSETRewardVideo.getInstance().setUserId(getIntent().getStringExtra("userId"));
        // Passing this sends the reward's callbacks to this screen, where they are only logged.
        showAds(getIntent().getStringExtra("rewardId"), getIntent().getStringExtra("bannerId"),
                getIntent().getStringExtra("insertId"), findViewById(R.id.oset_btn_reward),
                findViewById(R.id.oset_fl_banner), this);
    }
}
