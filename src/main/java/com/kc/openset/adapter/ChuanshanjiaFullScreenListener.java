/*
 * Receives the outcome of a full-screen video request from the bytedance ad SDK and turns it into
 * tracking events and calls on the caller's listeners. An error is posted to the parent's handler,
 * which tracks an error event with the SDK code, logs the message and signals
 * loadListener.onerror. A loaded ad is rejected at once when the activity is null, destroyed or
 * finishing. Otherwise the handler step tracks request success, has the parent bind its play
 * listener, stores the ad on the parent, signals onLoad and shows the ad immediately. Both cache
 * callbacks only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.log.Logger;

/**
 * Chuanshanjia full-screen video ad listener.
 * Handles callbacks when a full-screen video is loaded, ready, or fails on Chuanshanjia SDK.
 */
public class ChuanshanjiaFullScreenListener implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Shared owner: its handler runs the callback work, its userId goes with every tracked event,
     * and its fullVideoAd field is written on load.
     */
    public final ChuanshanjiaAdLoader parent;
    public final String placementId;
    public final Activity activity;
    public final String requestId;
    public final String posId;
    /**
     * Gets onLoad or onerror for this request and is called without a null check, so it must be
     * supplied.
     */
    public final SDKItemLoadListener loadListener;
    public final OSETListener adListener;

    public ChuanshanjiaFullScreenListener(ChuanshanjiaAdLoader parent, String placementId, Activity activity,
                                          String requestId, String posId, SDKItemLoadListener loadListener,
                                          OSETListener adListener) {
        this.parent = parent;
        this.placementId = placementId;
        this.activity = activity;
        this.requestId = requestId;
        this.posId = posId;
        this.loadListener = loadListener;
        this.adListener = adListener;
    }

    @Override
    public void onError(final int code, final String message) {
        // Posting to the parent's handler moves tracking and listener calls off the SDK callback
        // thread onto that handler's thread.
        parent.handler.post(new Runnable() {
            @Override
            public void run() {
                // The SDK code is sent as text, e.g. code 20001 becomes "20001".
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity,
                        requestId, posId, 3, "chuanshanjia", code + "", parent.userId);
                TextBuilder.appendAndLog(TextBuilder.builder("showFullVideo-onError \u5e7f\u544a\u4f4did=")
                        .append(placementId).append("---code:B ").append(code).append("---message:B"), message, "TTSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
        // isDestroyed exists only from API 17, so the version test guards it and older devices
        // consult only isFinishing; such a load counts as an error and no success is tracked.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            loadListener.onerror();
            Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoAdLoad activity\u5df2\u9500\u6bc1");
            return;
        }
        Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoAdLoad");
        parent.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity,
                        requestId, posId, 3, "chuanshanjia", parent.userId);
                // The play listener is bound before showFullScreenVideoAd so the ad's show and
                // close events reach adListener.
                parent.bindFullVideoListener(activity, requestId, posId, ttFullScreenVideoAd, adListener, placementId);
                parent.fullVideoAd = ttFullScreenVideoAd;
                loadListener.onLoad("chuanshanjia");
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.debug("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }
}
