/*
 * Handles full-screen interstitial callbacks from the ad SDK for one load started by
 * TencentSdk.loadFullScreen. A received ad is first checked against the activity's lifecycle.
 * Load, exposure, click, close and no-ad are then posted to the UI thread as task objects that
 * read this listener's fields. Video caching is forwarded directly, and the remaining callbacks
 * only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

class FullScreenAdListener implements UnifiedInterstitialADListener {
    final OSETVideoListener listener;
    final TencentSdk outer;
    final String adId;
    final String channelId;
    final String source;
    final Activity activity;
    final SDKItemLoadListener loadListener;

    public FullScreenAdListener(TencentSdk outer, Activity activity, SDKItemLoadListener loadListener, String adId, String channelId, String source, OSETVideoListener listener) {
        this.outer = outer;
        this.activity = activity;
        this.loadListener = loadListener;
        this.adId = adId;
        this.channelId = channelId;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onADReceive() {
        // A finished or destroyed activity turns a received ad into a load error, reported on the
        // calling thread; isDestroyed exists only from API 17, so on older devices only
        // isFinishing is checked.
        if (activity == null || ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing())) {
            loadListener.onerror();
            Logger.error("TencentSDK", "showFullScreen-onADReceive activity已销毁");
            return;
        }
        //广告加载成功
        Logger.debug("TencentSDK", "showFullScreen-onADReceive");
        // Reads the shared outer.fullScreenAd, which holds the object the latest loadFullScreen
        // created.
        outer.fullScreenAd.setDownloadConfirmListener(new DownloadConfirmListener());
        activity.runOnUiThread(new FullScreenLoadTask(this));
    }

    @Override
    public void onVideoCached() {
        //视频缓存成功
        Logger.debug("TencentSDK", "showFullScreen-onVideoCached");
        // The app's onVideoStart is raised here, when the video finishes caching;
        // FullScreenMediaListener.onVideoStart only logs.
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Tracking, logging and the loadListener error call all happen in FullScreenErrorTask.
        activity.runOnUiThread(new FullScreenErrorTask(this, adError));
    }

    @Override
    public void onADExposure() {
        Logger.debug("TencentSDK", "showFullScreen-onADExposure");
        activity.runOnUiThread(new FullScreenExposureTask(this));
    }

    @Override
    public void onADClosed() {
        Logger.debug("TencentSDK", "showFullScreen-onADClosed");
        activity.runOnUiThread(new FullScreenCloseTask(this));
    }

    @Override
    public void onADClicked() {
        Logger.debug("TencentSDK", "showFullScreen-onADClicked");
        activity.runOnUiThread(new FullScreenClickTask(this));
    }

    @Override
    public void onADLeftApplication() {
        Logger.debug("TencentSDK", "showFullScreen-onADLeftApplication");
    }

    /**
     * Opening, render success and render failure are only logged; the app learns that the ad is
     * displayed through onADExposure.
     */
    @Override
    public void onADOpened() {
        Logger.debug("TencentSDK", "showFullScreen-onADOpened");
    }

    @Override
    public void onRenderSuccess() {
        Logger.debug("TencentSDK", "showFullScreen-onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        Logger.debug("TencentSDK", "showFullScreen-onRenderFail");
    }
}
