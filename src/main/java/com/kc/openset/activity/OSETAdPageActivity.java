package com.kc.openset.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.OSETBanner;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.log.Logger;

/**
 * A content screen with the SDK's ads: the banner of its bannerId, the insert of its insertId, and
 * a button that shows the reward video of its rewardId, loaded when the screen opens. What the ads
 * report is logged, unless the screen hands the reward's callbacks to an app's listener.
 */
public abstract class OSETAdPageActivity extends AppCompatActivity implements OSETListener, OSETVideoListener {
    public OSETBanner banner;
    public OSETInsert insertAd;

    /**
     * rewardListener gets the reward's callbacks: a subclass passes this to log them, or an app's
     * listener.
     */
    protected void showAds(String rewardId, String bannerId, String insertId, View rewardButton,
                           FrameLayout bannerContainer, OSETVideoListener rewardListener) {
        banner = new OSETBanner();
        // The banner and the insert both report to this screen and share one onShow, onClick,
        // onClose and onError.
        banner.show(this, bannerId, bannerContainer, this);
        insertAd = new OSETInsert();
        insertAd.show(this, insertId, this);
        // The reward is loaded when the screen opens and is shown only when the button is tapped.
        OSETRewardVideo.getInstance().load(this, rewardId, rewardListener);
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OSETRewardVideo.getInstance().showRewardAd(OSETAdPageActivity.this);
            }
        });
    }

    @Override
    public void onShow() {
        Logger.d("OSETAdPage", "ad onShow");
    }

    @Override
    public void onClick() {
        Logger.d("OSETAdPage", "ad onClick");
    }

    @Override
    public void onClose() {
        Logger.d("OSETAdPage", "ad onClose");
    }

    @Override
    public void onLoad() {
        Logger.d("OSETAdPage", "reward onLoad");
    }

    @Override
    public void onClose(String key) {
        Logger.d("OSETAdPage", "reward onClose");
    }

    @Override
    public void onVideoStart() {
        Logger.d("OSETAdPage", "reward onVideoStart");
    }

    @Override
    public void onVideoEnd(String key) {
        Logger.d("OSETAdPage", "reward onVideoEnd");
    }

    @Override
    public void onReward(String key) {
        Logger.d("OSETAdPage", "reward onReward " + key);
    }

    /**
     * This serves both listener interfaces, so banner, insert and logged reward errors all arrive
     * here.
     */
    @Override
    public void onError(String code, String msg) {
        Logger.d("OSETAdPage", "ad onError " + code + " " + msg);
    }

    @Override
    protected void onDestroy() {
        // Each sequence is null when showAds never ran; destroying them drops their listeners, so
        // no callback reaches this ended screen.
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
        if (insertAd != null) {
            insertAd.destroy();
        }
    }
}
