/*
 * Turns Sigmob splash callbacks into reports and into calls on two listeners. itemListener, the
 * app's OSETListener, hears click, close and show; loadListener, the sequence's
 * SDKItemLoadListener, hears only load failure. Each reporting callback logs, moves to the
 * activity's UI thread, and reports with slotId, requestId, posId, the name sigmob and the sdk's
 * userId. Only then does it call the listener. Load success, show error and skip are only logged,
 * so a successful load is first reported when the splash shows.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

class SigmobSplashListener implements WindSplashADListener {
    /**
     * sdk is read only for its userId, at the time of each report.
     */
    private final SigMobSdk sdk;
    private final Activity activity;
    private final String slotId;
    private final String requestId;
    private final String posId;
    private final OSETListener itemListener;
    private final SDKItemLoadListener loadListener;
    SigmobSplashListener(SigMobSdk sdk, Activity activity, String slotId, String requestId, String posId, OSETListener itemListener, SDKItemLoadListener loadListener) {
        this.sdk = sdk;
        this.activity = activity;
        this.slotId = slotId;
        this.requestId = requestId;
        this.posId = posId;
        this.itemListener = itemListener;
        this.loadListener = loadListener;
    }
    @Override
    public void onSplashAdClick(String s) {
        Logger.debug("SigMobSDK", "showSplash-onSplashAdClick s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/click",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        0,
                        "sigmob",
                        sdk.userId
                );
                // The click is reported before the app's onClick, so it is counted even if the
                // app's callback throws.
                itemListener.onClick();

            }
        });
    }

    @Override
    public void onSplashAdClose(String s) {
        Logger.debug("SigMobSDK", "showSplash-onSplashAdClose s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/close",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        0,
                        "sigmob",
                        sdk.userId
                );
                itemListener.onClose();
            }
        });
    }

    @Override
    public void onSplashAdLoadFail(final WindAdError windAdError, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load failure goes to the error-log endpoint with the SDK's error code, not to
                // the event endpoint the other callbacks use.
                OsetUtils.trackEventFull("http://track.tracker.example/error/log", slotId, activity, requestId, posId, 0,
                        "sigmob",windAdError.getErrorCode()+"",sdk.userId);
                Logger.error("SigMobSDK",
                        TextBuilder.start("showSplash-onSplashAdLoadFail 广告位id=")
                                .append(slotId)
                                .append("---code:E ")
                                .append(windAdError.getErrorCode())
                                .append("---message:")
                                .append(windAdError.getMessage())
                                .toString()
                );
                // Only loadListener hears a load failure and the app's itemListener gets no call;
                // onerror lets the sequence move to its next entry.
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onSplashAdLoadSuccess(String s) {
        Logger.debug("SigMobSDK", "showSplash-onSplashAdLoadSuccess");
    }

    @Override
    public void onSplashAdShow(String s) {
        Logger.debug("SigMobSDK", "showSplash-onSplashAdShow s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // request_success is sent here, not in onSplashAdLoadSuccess, so a splash that
                // loads but never shows produces no success report.
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/request_success",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        0,
                        "sigmob",
                        sdk.userId
                );
                // The impression is requested right after request_success in the same task, so the
                // two reports are issued in that order before onShow.
                OsetUtils.trackEventWithAd("http://track.tracker.example/track/event/imp", slotId, activity, requestId, posId, 0, "sigmob", sdk.userId);
                itemListener.onShow();
            }
        });
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String s) {
        // A show error is only logged. Neither listener is called, so the sequence gets no onerror
        // from it.
        Logger.debug(
                "SigMobSDK",
                TextBuilder.start("showSplash-onSplashAdShowError code=")
                        .append(windAdError.getErrorCode())
                        .append(" message=")
                        .append(windAdError.getMessage())
                        .append(" s=")
                        .append(s)
                        .toString()
        );
    }

    @Override
    public void onSplashAdSkip(String s) {
        Logger.debug("SigMobSDK", "showSplash-onSplashAdSkip s=" + s);
    }
}
