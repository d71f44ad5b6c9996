/*
 * Handles a splash ad from the kwad SDK for a given container. An error is tracked, logged and
 * reported through loadListener.onerror() on the UI thread. A loaded ad becomes a view with an
 * interaction listener; it is tracked as a request success and added to the container. The
 * interaction listener forwards clicks, show start, show errors and closes to the optional
 * adListener on the UI thread, and tracks clicks, impressions and closes. Both skip and normal end
 * lead to a close, and a stored value per accid decides whether the end callback reports anything.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashListener implements KsLoadManager.SplashScreenAdListener {

    /**
     * Supplies userId, which every tracking call passes in the position where the other adapters
     * pass appId.
     */
    public final KsAdapter loader;
    public final Activity activity;
    public final String spaceId;
    public final String accid;
    public final String adxSlotId;
    public final SDKItemLoadListener loadListener;
    /**
     * Optional, and every use is null-checked, unlike loadListener.
     */
    public final OSETListener adListener;
    /**
     * Receives the splash view on load. This class never clears it first, unlike
     * IflyBannerLoader.showBanner.
     */
    public final ViewGroup container;

    public KsSplashListener(KsAdapter loader, Activity activity, String spaceId,
                        String accid, String adxSlotId, SDKItemLoadListener loadListener,
                        OSETListener adListener, ViewGroup container) {

        this.loader = loader;
        this.activity = activity;
        this.spaceId = spaceId;
        this.accid = accid;
        this.adxSlotId = adxSlotId;
        this.loadListener = loadListener;
        this.adListener = adListener;
        this.container = container;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 is the slot type passed with every event in this class. The code becomes a
                // string through an empty StringBuilder.
                OsetUtils.trackEventFull("http://track.adserver.example/error/log", spaceId, activity,
                        accid, adxSlotId, 0, "kuaishou",
                        TextBuilder.appendToString(new StringBuilder(), code, ""),loader.userId);
                TextBuilder.appendAndLog(TextBuilder.of("showSplash-onError \u5e7f\u544a\u4f4did=").append(spaceId)
                        .append("---code:K").append(code).append("---code:message:"), message, "KSSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onRequestResult(int adNumber) {
        // Only the reported ad count is logged. The ad itself arrives in onSplashScreenAdLoad.
        Logger.debug("KSSDK", "showSplash-onRequestResult i=" + adNumber);
    }

    @Override
    public void onSplashScreenAdLoad(final KsSplashScreenAd ksSplashScreenAd) {
        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad");
        // getView builds the splash view with this interaction listener, so every callback below
        // concerns this one ad.
        View view = ksSplashScreenAd.getView(activity,
                new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onAdClicked");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/click",
                                        spaceId, activity, accid, adxSlotId, 0, "kuaishou",loader.userId);
                                if (adListener != null) {
                                    adListener.onClick();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdShowEnd() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onAdShowEnd");
                        // onSkippedAd writes a non-empty value under the same accid before its own
                        // close. After a skip, this check returns early, so the close is tracked
                        // and sent to adListener only once. With an empty value, end-of-show
                        // reports the close itself. getAdxPref must not return null, since equals
                        // is called on its result.
                        String cache= OsetUtils.getAdxPref(activity,accid);
                        if (!cache.equals("")){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/close",
                                        spaceId, activity, accid, adxSlotId, 0, "kuaishou",loader.userId);
                                if (adListener != null) {
                                    adListener.onClose();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdShowError(final int code, final String extra) {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onAdShowError code" + code
                                + " extra=" + extra);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TextBuilder.appendAndLog(TextBuilder.of("\u5f00\u5c4f\u5e7f\u544a\u663e\u793a\u9519\u8bef")
                                        .append(code).append(" extra "), extra, "splashError");
                                if (adListener != null) {
                                    // The code is prefixed with K, so code 5 reaches adListener as
                                    // K5. Nothing is tracked here and loadListener is not called.
                                    adListener.onError(TextBuilder.of("K").append(code).toString(), extra);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdShowStart() {
                        Logger.debug("KSSDK",
                                "showSplash-onSplashScreenAdLoad-onAdShowStart");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/imp",
                                        spaceId, activity, accid, adxSlotId, 0, "kuaishou",loader.userId);
                                if (adListener != null) {
                                    adListener.onShow();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onDownloadTipsDialogCancel");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onDownloadTipsDialogDismiss");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onDownloadTipsDialogShow");
                    }

                    @Override
                    public void onSkippedAd() {
                        Logger.debug("KSSDK", "showSplash-onSplashScreenAdLoad-onSkippedAd");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stored before the close event so the onAdShowEnd check for this
                                // accid finds a non-empty value.
                                OsetUtils.saveAdxString(activity,accid,"111");
                                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/close",
                                        spaceId, activity, accid, adxSlotId, 0, "kuaishou",loader.userId);
                                if (adListener != null) {
                                    adListener.onClose();
                                }
                            }
                        });
                    }
                });
        // Request success is tracked only after the view has been built. The view then goes into
        // the container.
        OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/request_success",
                spaceId, activity, accid, adxSlotId, 0, "kuaishou",loader.userId);
        container.addView(view);
    }
}
