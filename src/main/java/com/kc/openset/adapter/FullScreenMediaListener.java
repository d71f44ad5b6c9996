/*
 * Receives video playback callbacks for the full-screen ad and, apart from logging, forwards only
 * completion: onVideoComplete posts FullScreenCompleteTask to the activity's UI thread, which
 * calls the app's onVideoEnd. Start, pause, errors and page changes stay in the log, so the app
 * sees video start through FullScreenAdListener.onVideoCached instead.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

class FullScreenMediaListener implements UnifiedInterstitialMediaListener {
    final OSETVideoListener listener;
    final Activity activity;

    /**
     * Stores the activity, used only to reach the UI thread, and the app's video listener.
     */
    public FullScreenMediaListener(TencentSdk sdk, Activity activity, OSETVideoListener videoListener) {
        this.activity = activity;
        this.listener = videoListener;
    }

    @Override
    public void onVideoInit() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoLoading");
    }

    @Override
    public void onVideoReady(long videoDuration) {
        Logger.debug("TencentSDK", "showFullScreen-onVideoReady");
    }

    @Override
    public void onVideoStart() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoComplete");
        activity.runOnUiThread(new FullScreenCompleteTask(this));
    }

    @Override
    public void onVideoError(AdError adError) {
        // Playback errors go to the log at debug level and are not passed to the app.
        Logger.debug("TencentSDK", TextBuilder.create("showFullScreen-onVideoError code=").append(adError.getErrorCode()).append(" message=").append(adError.getErrorMsg()).toString());
    }

    @Override
    public void onVideoPageOpen() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Logger.debug("TencentSDK", "showFullScreen-onVideoPageClose");
    }
}
