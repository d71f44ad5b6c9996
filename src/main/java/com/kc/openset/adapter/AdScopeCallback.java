/*
 * Bridges a splash ad SDK's listener callbacks to this library's event tracking and its
 * OSETListener. Failure, show, click and close handling is posted to splashHolder.mainHandler, so
 * tracking and listener calls run on that handler's thread. onAdLoaded runs on the calling thread:
 * it records a request success, then shows splashHolder.splashAd in container, unless the activity
 * is finishing or destroyed, in which case itemListener.onerror() reports failure instead. The
 * callback reads shared loader state (mainHandler, posId, splashAd), which must be set before the
 * SDK calls back.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class AdScopeCallback implements AdListener {
    public final SDKItemLoadListener itemListener;
    public final ViewGroup container;
    public final String adId;
    public final Activity activity;
    public final String slotId;
    public final String appKey;
    /**
     * Owner of the shared state used here: mainHandler for posting work, posId for every tracking
     * event, and splashAd, which is shown on load and cleared on close.
     */
    public final AdScopeAdLoader splashHolder;
    public final OSETListener listener;

    public AdScopeCallback(AdScopeAdLoader splashHolder, String adId, Activity activity, String slotId, String appKey, SDKItemLoadListener itemListener, ViewGroup container, OSETListener listener) {
        this.splashHolder = splashHolder;
        this.adId = adId;
        this.activity = activity;
        this.slotId = slotId;
        this.appKey = appKey;
        this.itemListener = itemListener;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        splashHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Failure is tracked with source tag 0 and the numeric errorCode passed as text.
                // appId is not used here; adId fills both the id and placement arguments.
                OsetUtils.trackEventFull("http://track.adtrack.example/error/log", adId, activity.getApplicationContext(), slotId, adId,
                        0, "adscope", TextBuilder.appendAndGet(new StringBuilder(), errorCode, ""), splashHolder.posId);
                // The code is logged with an "AS" prefix, so errorCode 5 appears as "---code:AS5".
                Logger.error("AdScopeSDK", TextBuilder.newBuilder("showSplash-onAdFailedToLoad 广告位id=").append(adId).append("---code:AS").append(errorCode).toString());
                // Runs after tracking and logging, so the error event is sent even if the item
                // listener moves on to another source.
                itemListener.onerror();
            }
        });
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onAdShown() {
        Logger.debug("AdScopeSDK", "showSplash-onAdShown");
        splashHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/imp", adId, activity.getApplicationContext(), slotId, appKey,
                        0, "adscope", splashHolder.posId);
                // The listener is optional. When it is null, the impression is still tracked but
                // nothing is forwarded.
                if (listener != null) {
                    listener.onShow();
                }
            }
        });

    }

    @Override
    public void onAdClicked() {
        Logger.debug("AdScopeSDK", "showSplash-onAdClicked");
        splashHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/click", adId, activity.getApplicationContext(), slotId, appKey,
                        0, "adscope", splashHolder.posId);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
        Logger.debug("AdScopeSDK", "showSplash-onAdClosed");
        // If getAdxPref holds a non-empty value for this slot, the close is neither tracked nor
        // forwarded, and splashAd is left set because the method returns before the clear below.
        if (!OsetUtils.getAdxPref(activity.getApplicationContext(), slotId).equals("")) {
            return;
        }
        splashHolder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/close", adId, activity.getApplicationContext(), slotId, appKey,
                        0, "adscope", splashHolder.posId);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        // Cleared on the calling thread right after posting, so it is already null when the posted
        // runnable runs; the runnable does not read splashAd.
        splashHolder.splashAd = null;
    }

    @Override
    public void onAdLoaded() {
        Logger.debug("AdScopeSDK", "showSplash-onAdLoaded");
        // Tracked before the activity check, so a success is recorded even when the ad is then
        // discarded as an error.
        OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/request_success", adId, activity.getApplicationContext(), slotId, appKey,
                0, "adscope", splashHolder.posId);
        // Activity.isDestroyed exists only from API 17, so older devices can check only
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                itemListener.onerror();
                return;
            }
        } else {
            if (activity.isFinishing()) {
                itemListener.onerror();
                return;
            }
        }
        // Requires splashHolder.splashAd to be non-null here, meaning the loader must have stored
        // the ad before this callback arrives.
        splashHolder.splashAd.show(container);
    }
}
