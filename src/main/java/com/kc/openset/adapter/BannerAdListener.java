/*
 * Receives banner callbacks from the ad SDK and turns them into tracking events and calls on the
 * app's OSETListener. Receipt is handled inline; exposure, close, click and no-ad each post a
 * small Runnable to the activity's UI thread, and that task reads this listener's final fields to
 * build its tracking call.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

class BannerAdListener implements UnifiedBannerADListener {
    final OSETListener listener;
    /**
     * Owning adapter; its bannerView and userId are read when a callback fires, not copied at
     * construction.
     */
    final TencentSdk outer;
    final String adId;
    final String channelId;
    final String source;
    final Activity activity;
    final SDKItemLoadListener loadListener;

    public BannerAdListener(TencentSdk outer, Activity activity, String adId, String channelId, String source, SDKItemLoadListener loadListener, OSETListener listener) {
        this.outer = outer;
        this.activity = activity;
        this.adId = adId;
        this.channelId = channelId;
        this.source = source;
        this.loadListener = loadListener;
        this.listener = listener;
    }

    @Override
    public void onADReceive() {
        Logger.debug("TencentSDK", "showBanner-onADReceive");
        // Reads outer.bannerView at callback time, so it refers to whichever view the most recent
        // loadBanner stored; unlike the other callbacks, this work runs on the thread the SDK
        // calls it on.
        outer.bannerView.setDownloadConfirmListener(new DownloadConfirmListener());
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success",
                adId,
                activity,
                channelId,
                source,
                1,
                "guangdiantong",
                outer.userId);
    }

    @Override
    public void onADExposure() {
        Logger.debug("TencentSDK", "showBanner-onADExposure");
        activity.runOnUiThread(new BannerExposureTask(this));
    }

    @Override
    public void onADClosed() {
        Logger.debug("TencentSDK", "showBanner-onADClosed");
        activity.runOnUiThread(new BannerCloseTask(this));
    }

    @Override
    public void onADClicked() {
        Logger.debug("TencentSDK", "showBanner-onADClicked");
        activity.runOnUiThread(new BannerClickTask(this));
    }

    @Override
    public void onADLeftApplication() {
        Logger.debug("TencentSDK", "showBanner-onADLeftApplication");
    }

    @Override
    public void onNoAD(AdError adError) {
        // Logging and the loadListener error report are left to BannerErrorTask on the UI thread.
        activity.runOnUiThread(new BannerErrorTask(this, adError));
    }
}
