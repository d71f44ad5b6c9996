/*
 * Adapts Sigmob interstitial callbacks into the app's OSETVideoListener and the loader's
 * SDKItemLoadListener, and sends a tracking call tagged with slot, request and position ids for
 * most events. Work moves to the activity's UI thread through runOnUiThread, so tracking and
 * listener calls run there in arrival order. A successful load first checks that the activity is
 * still alive, then reports to both listeners; load and play errors both go to
 * loadListener.onerror. SigMobSdk builds a new instance on each loadInterstitial call, and the
 * listener reads the SDK's userId at event time.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

class InterstitialListener implements WindInterstitialAdListener {
    /**
     * The owning SigMobSdk; only its userId is read, once per tracked event.
     */
    private final SigMobSdk sdk;
    private final Activity activity;
    private final SDKItemLoadListener loadListener;
    private final String slotId;
    private final String requestId;
    private final String posId;
    /**
     * Both listeners are called without null checks, so callers must pass non-null ones.
     */
    private final OSETVideoListener videoListener;
    InterstitialListener(
            SigMobSdk sdk,
            Activity activity,
            SDKItemLoadListener loadListener,
            String slotId,
            String requestId,
            String posId,
            OSETVideoListener videoListener
    ) {
        this.sdk = sdk;
        this.activity = activity;
        this.loadListener = loadListener;
        this.slotId = slotId;
        this.requestId = requestId;
        this.posId = posId;
        this.videoListener = videoListener;
    }
    @Override
    public void onInterstitialAdClicked(String s) {
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdClicked s=" + s);
        // Tracking and onClick run together on the UI thread, the event sent first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/click",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        3,
                        "sigmob",
                        sdk.userId
                );
                videoListener.onClick();
            }
        });
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdClosed s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/close",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        3,
                        "sigmob",
                        sdk.userId
                );
                // Interstitials carry no reward key, so onClose and onVideoEnd get an empty
                // string.
                videoListener.onClose("");
            }
        });
    }

    @Override
    public void onInterstitialAdLoadError(final WindAdError windAdError, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric error code is turned into a string for the error log event.
                OsetUtils.trackEventFull("http://track.tracker.example/error/log", slotId, activity, requestId, posId, 3,
                        "sigmob",windAdError.getErrorCode()+"",sdk.userId);
                Logger.error(
                        "SigMobSDK",
                        TextBuilder.start("showFullVideo-onInterstitialAdClosed 广告位id=")
                                .append(slotId)
                                .append("---code:E ")
                                .append(windAdError.getErrorCode())
                                .append("---message:")
                                .append(windAdError.getMessage())
                                .toString()
                );
                // A load error ends the attempt through loadListener.onerror; videoListener gets
                // no error call.
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        // Runs on the SDK's callback thread before anything is posted; a null, finishing or
        // destroyed activity turns the success into loadListener.onerror with no tracking.
        // isDestroyed exists only from API 17, so older versions check finishing alone.
        if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
            loadListener.onerror();
            Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdLoadSuccess activity已销毁");
            return;
        }
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdLoadSuccess s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/request_success",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        3,
                        "sigmob",
                        sdk.userId
                );
                // loadListener learns which network filled, then videoListener gets onLoad.
                loadListener.onLoad("sigmob");
                videoListener.onLoad();
            }
        });
    }

    @Override
    public void onInterstitialAdPlayEnd(String s) {
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdPlayEnd s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Play end only notifies the listener; no tracking event is sent.
                videoListener.onVideoEnd("");
            }
        });
    }

    @Override
    public void onInterstitialAdPlayError(final WindAdError windAdError, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://track.tracker.example/error/log", slotId, activity, requestId, posId, 3,
                        "sigmob",windAdError.getErrorCode()+"",sdk.userId);
                Logger.error(
                        "SigMobSDK",
                        TextBuilder.start("showFullVideo-onInterstitialAdClosed 广告位id=")
                                .append(slotId)
                                .append("---code:E ")
                                .append(windAdError.getErrorCode())
                                .append("---message:")
                                .append(windAdError.getMessage())
                                .toString()
                );
                // Play errors report through loadListener.onerror as load errors do, not through
                // videoListener.
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onInterstitialAdPlayStart(String s) {
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdPlayStart s=" + s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Play start counts as the impression: the imp event, then onShow and
                // onVideoStart.
                OsetUtils.trackEventWithAd("http://track.tracker.example/track/event/imp", slotId, activity, requestId, posId, 3, "sigmob", sdk.userId);
                videoListener.onShow();
                videoListener.onVideoStart();
            }
        });
    }

    @Override
    public void onInterstitialAdPreLoadFail(String s) {
        // Preload results are only logged; the loading outcome comes from the load success and
        // error callbacks.
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdPreLoadFail s=" + s);
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
        Logger.debug("SigMobSDK", "showFullVideo-onInterstitialAdPreLoadSuccess s=" + s);
    }
}
