/*
 * Bridges Tencent splash ad callbacks to tracking events and the caller's listeners. When the ad
 * loads, a download confirm listener is attached to the parent's splash ad, request success is
 * tracked and the ad is shown in the given container. Present, click and dismiss callbacks then
 * track an impression, click or close event and forward onShow, onClick or onClose when adListener
 * is set. A no-ad callback tracks an error with the SDK code, logs it and signals
 * loadListener.onerror. Tick and exposure callbacks only log. The parent's splashAd must already
 * be set when onADLoaded arrives, since it is used without a check.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT (Tencent) splash ad listener.
 * Handles callbacks when a splash ad is loaded, presented, clicked, or fails on Tencent SDK.
 */
public class GdtSplashListener implements SplashADListener {

    /**
     * Supplies the splashAd that is shown and the userId sent with every tracked event.
     */
    public final TencentSdk parent;
    public final Activity activity;
    public final String placementId;
    public final String requestId;
    public final String posId;
    public final OSETListener adListener;
    public final SDKItemLoadListener loadListener;
    /**
     * Container the loaded splash is shown in.
     */
    public final ViewGroup container;

    public GdtSplashListener(TencentSdk parent, Activity activity, String placementId, String requestId,
                              String posId, OSETListener adListener,
                              SDKItemLoadListener loadListener, ViewGroup container) {
        this.parent = parent;
        this.activity = activity;
        this.placementId = placementId;
        this.requestId = requestId;
        this.posId = posId;
        this.adListener = adListener;
        this.loadListener = loadListener;
        this.container = container;
    }

    @Override
    public void onADDismissed() {
        Logger.debug("TencentSDK", "showSplash-onADDismissed");
        // runOnUiThread puts tracking and listener calls on the activity's main thread whatever
        // thread the SDK calls from; present, click and no-ad follow the same pattern.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/close", placementId, activity, requestId,
                        posId, 0, "guangdiantong", parent.userId);
                // adListener is optional; the close event is tracked even when it is null.
                if (adListener != null) {
                    adListener.onClose();
                }
            }
        });
    }

    @Override
    public void onNoAD(final AdError adError) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error code is tracked as text and also logged with the SDK's message.
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, requestId,
                        posId, 0, "guangdiantong", adError.getErrorCode() + "", parent.userId);
                Logger.error("TencentSDK", TextBuilder.builder("showSplash-onNoAD \u5e7f\u544a\u4f4did=")
                        .append(placementId).append("---code:A ").append(adError.getErrorCode())
                        .append("---code:message:").append(adError.getErrorMsg()).toString());
                // loadListener has no null check here, so it must be supplied.
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onADPresent() {
        Logger.debug("TencentSDK", "showSplash-onADPresent");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp", placementId, activity, requestId,
                        posId, 0, "guangdiantong", parent.userId);
                if (adListener != null) {
                    adListener.onShow();
                }
            }
        });
    }

    @Override
    public void onADClicked() {
        Logger.debug("TencentSDK", "showSplash-onADClicked");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/click", placementId, activity, requestId,
                        posId, 0, "guangdiantong", parent.userId);
                if (adListener != null) {
                    adListener.onClick();
                }
            }
        });
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Countdown ticks are logged only, nothing is tracked.
        Logger.debug("TencentSDK", "showSplash-onADTick l=" + millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        // Exposure is not tracked; the impression event comes from onADPresent.
        Logger.debug("TencentSDK", "showSplash-onADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Logger.debug("TencentSDK", "showSplash-onADLoaded l=" + expireTimestamp);
        // This callback is not posted through runOnUiThread; the confirm listener is set before
        // showAd so it is in place for downloads started from the shown ad.
        parent.splashAd.setDownloadConfirmListener(new DownloadConfirmListener());
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity,
                requestId, posId, 0, "guangdiantong", parent.userId);
        // The splash is shown as soon as it loads, inside the container given at construction.
        parent.splashAd.showAd(container);
    }
}
