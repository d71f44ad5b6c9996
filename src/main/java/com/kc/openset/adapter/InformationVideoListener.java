/*
 * Receives playback callbacks for video feed views and is attached by TencentSdk.bindMediaListener
 * only to views whose data reports pattern type 2. Start, pause and completion are forwarded to
 * the app listener at once, on the SDK's calling thread. An error is logged and then posted to the
 * UI thread as VideoErrorTask. Init, loading, ready and page open or close are only logged.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

class InformationVideoListener implements NativeExpressMediaListener {
    final OSETInformationListener listener;
    final TencentSdk outer;
    final Activity activity;

    public InformationVideoListener(TencentSdk outer, Activity activity, OSETInformationListener listener) {
        this.outer = outer;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoInit ");
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoLoading ");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
        // The duration is not passed on, and the app gets no ready event.
        Logger.debug("TencentSDK", "showInformation-onVideoReady ");
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoStart ");
        // Each forwarding call passes the same view the SDK reported, so the app can tell which
        // feed item is playing.
        listener.onVideoStart(nativeExpressADView);
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoPause ");
        listener.onVideoPause(nativeExpressADView);
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoComplete ");
        listener.onVideoComplete(nativeExpressADView);

    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Logger.debug("TencentSDK", TextBuilder.create("showInformation-onVideoError code=").append(adError.getErrorCode()).append(" message=").append(adError.getErrorMsg()).toString());
        // The error is logged here at debug level and again as a warning by VideoErrorTask before
        // the app is told.
        activity.runOnUiThread(new VideoErrorTask(this, adError, nativeExpressADView));
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoPageOpen ");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onVideoPageClose ");

    }
}
