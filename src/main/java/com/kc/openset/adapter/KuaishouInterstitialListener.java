/*
 * Handles a Kuaishou interstitial request and shows the first returned ad right away. Errors track
 * an error event with the SDK code, log it and signal loadListener.onerror. A load is treated as
 * an error when the activity is null, destroyed or finishing, or when the list is null or empty.
 * Otherwise request success is tracked, an interaction listener is attached to the first ad and
 * the ad is shown with sound on. Click, show and close callbacks track the matching event on the
 * UI thread and forward to adListener when it is set; the other playback callbacks and
 * onRequestResult only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.log.Logger;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Kuaishou interstitial ad request listener.
 * Handles callbacks when an interstitial ad is loaded or fails on Kuaishou SDK.
 */
public class KuaishouInterstitialListener implements KsLoadManager.InterstitialAdListener {

    /**
     * Supplies the userId sent with every tracked event.
     */
    public final KsAdapter parent;
    public final Activity activity;
    public final String placementId;
    public final String requestId;
    public final String posId;
    public final SDKItemLoadListener loadListener;
    public final OSETListener adListener;

    public KuaishouInterstitialListener(KsAdapter parent, Activity activity, String placementId, String requestId, String posId,
                                         SDKItemLoadListener loadListener, OSETListener adListener) {
        this.parent = parent;
        this.activity = activity;
        this.placementId = placementId;
        this.requestId = requestId;
        this.posId = posId;
        this.loadListener = loadListener;
        this.adListener = adListener;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK code is sent as text, e.g. 40003 becomes "40003".
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, requestId, posId,
                        2, "kuaishou", code + "", parent.userId);
                TextBuilder.appendAndLog(TextBuilder.builder("showInsert-onError \u5e7f\u544a\u4f4did=")
                        .append(placementId).append("---code:K").append(code).append("---message:"), message, "KSSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onInterstitialAdLoad(final List<KsInterstitialAd> list) {
        // Checked before the list, so a dead activity fails even when ads came back; isDestroyed
        // needs API 17, hence the version guard.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            loadListener.onerror();
            Logger.debug("KSSDK", "showInsert-onInterstitialAdLoad activity\u5df2\u9500\u6bc1");
            return;
        }
        // Only entry 0 is used below, so any further ads in the list are not shown.
        if (list == null || list.size() == 0) {
            Logger.error("KSSDK", "showInsert-onInterstitialAdLoad code:K  \u83b7\u53d6\u5e7f\u544a\u6570\u91cf\u4e3a0");
            loadListener.onerror();
            return;
        }

        // Tracked before the listener is attached and before the ad is shown.
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity,
                requestId, posId, 2, "kuaishou", parent.userId);

        // Enables sound for this ad's video playback.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        // Attached before showInterstitialAd so the show callback of this display reaches it.
        list.get(0).setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.debug("KSSDK", "showInsert-onAdClicked");
                // Click, show and close hop to the UI thread for tracking and the adListener call.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OsetUtils.trackEventWithAd("http://tracker.example/track/event/click", placementId, activity,
                                requestId, posId, 2, "kuaishou", parent.userId);
                        // adListener is optional; the click is tracked regardless.
                        if (adListener != null) {
                            adListener.onClick();
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                Logger.debug("KSSDK", "showInsert-onAdShow");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp", placementId, activity,
                                requestId, posId, 2, "kuaishou", parent.userId);
                        if (adListener != null) {
                            adListener.onShow();
                        }
                    }
                });
            }

            @Override
            public void onAdClosed() {
                Logger.debug("KSSDK", "showInsert-onAdClosed");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OsetUtils.trackEventWithAd("http://tracker.example/track/event/close", placementId, activity,
                                requestId, posId, 2, "kuaishou", parent.userId);
                        if (adListener != null) {
                            adListener.onClose();
                        }
                    }
                });
            }

            @Override
            public void onPageDismiss() {
                // Page dismiss is logged only; closing is reported through onAdClosed.
                Logger.debug("KSSDK", "showInsert-onPageDismiss");
            }

            @Override
            public void onSkippedAd() {
                Logger.debug("KSSDK", "showInsert-onSkippedAd");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Playback errors after showing are logged but neither tracked nor reported to
                // loadListener.
                Logger.debug("KSSDK", "showInsert-onVideoPlayError code=" + code + " extra=" + extra);
            }

            @Override
            public void onVideoPlayStart() {
                Logger.debug("KSSDK", "showInsert-onVideoPlayStart");
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.debug("KSSDK", "showInsert-onVideoPlayEnd");
            }
        });
        // Shown on the activity checked at the top of this method with the sound-on config.
        list.get(0).showInterstitialAd(activity, playConfig);
    }

    @Override
    public void onRequestResult(int adNumber) {
        // The reported ad count is only logged; the list size is what decides success.
        Logger.debug("KSSDK", "showInsert-onRequestResult i=" + adNumber);
    }
}
