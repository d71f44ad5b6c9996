/*
 * Shows an ExpressInterstitialAd as soon as it finishes loading, and turns its callbacks into
 * tracking events and calls on the caller's listeners. A load reports request success and then
 * calls show(). Exposure and click report impression and click events and forward onShow and
 * onClick to the OSETListener, and close forwards onClose the same way. A load failure or no fill
 * writes an error event and calls SDKItemLoadListener.onerror. All fields are final and set once,
 * so an instance is tied to one ad and one set of ids.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class BaiduInterstitialListener implements ExpressInterstitialListener {
    /**
     * owner.userId is read at each tracking call, not copied here, so a later change to the
     * loader's userId shows up in later events.
     */
    public final BaiduAdLoader owner;
    public final Activity activity;
    public final String posId;
    public final String promoteId;
    public final SDKItemLoadListener loadListener;
    public final ExpressInterstitialAd expressAd;
    public final String adSlotId;
    /**
     * osetListener may be null and every forward checks it; loadListener is called without a check
     * and must be non-null.
     */
    public final OSETListener osetListener;

    public BaiduInterstitialListener(BaiduAdLoader owner, Activity activity, SDKItemLoadListener loadListener, String posId, String promoteId, String adSlotId, ExpressInterstitialAd expressAd, OSETListener osetListener) {
        this.owner = owner;
        this.activity = activity;
        this.loadListener = loadListener;
        this.posId = posId;
        this.promoteId = promoteId;
        this.adSlotId = adSlotId;
        this.expressAd = expressAd;
        this.osetListener = osetListener;
    }

    @Override
    public void onADExposed() {
        Logger.debug("BDSDK", "showInsert-onADExposed");
        // Tracking and the onShow forward are posted to the activity's UI thread, so the caller's
        // listener runs there whichever thread the callback came on.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/imp", posId, activity, promoteId, adSlotId, 2, "baidu"
                        , owner.userId);
                if (osetListener!=null){
                    osetListener.onShow();
                }
            }
        });
    }

    @Override
    public void onADExposureFailed() {
        // Only logged; neither listener is called.
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onADLoaded() {
        Logger.debug("BDSDK", "showInsert-onADLoaded");
        // The activity must still be alive before show(). If it is null, finishing or destroyed,
        // the load counts as failed through onerror. isDestroyed exists only from API 17, so on
        // API 16 the short-circuit skips it and only null and isFinishing are tested.
        if (activity == null || ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing())) {
            Logger.debug("BDSDK", "showInsert-onADLoaded activity已销毁");
            loadListener.onerror();
            return;
        }
        // Request success is reported only after the liveness check, so a load that arrives after
        // the activity is gone is not counted.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request_success", posId, activity, promoteId, adSlotId, 2, "baidu"
                , owner.userId);
        expressAd.show();
    }

    @Override
    public void onAdCacheFailed() {
        // The cache, video-download and landing-page callbacks, here and below, only write a debug
        // line and reach no listener.
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onAdCacheSuccess() {
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onAdClick() {
        Logger.debug("BDSDK", "showInsert-onAdClick");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/click", posId, activity, promoteId, adSlotId, 2, "baidu"
                        , owner.userId);
                if (osetListener!=null){
                    osetListener.onClick();
                }
            }
        });
    }

    @Override
    public void onAdClose() {
        Logger.debug("BDSDK", "showInsert-onAdClose");
        // Close is handled on the thread that delivers the callback, with no hop to the UI thread
        // as in exposure and click.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/close", posId, activity, promoteId, adSlotId, 2, "baidu"
                , owner.userId);
        if (osetListener!=null){
            osetListener.onClose();
        }
    }

    @Override
    public void onAdFailed(final int errCode, final String message) {
        // On the UI thread, the error code goes to the server error log and to a local line with
        // posId, the code prefixed "BD" and the message, and then loadListener.onerror reports the
        // failure.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                OsetUtils.trackEventFull("http://stats.example/error/log",posId,activity,promoteId,adSlotId,2,"baidu"
                        , TextBuilder.appendAndGet(new StringBuilder(), errCode, ""),owner.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showInsert-onAdFailed 广告位id=").append(posId).append("---code:BD").append(errCode).append("---message:"), message, "BDSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onLpClosed() {
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onNoAd(final int errCode, final String message) {
        // No fill is handled exactly like onAdFailed, so through onerror the caller cannot tell
        // the two apart.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                OsetUtils.trackEventFull("http://stats.example/error/log",posId,activity,promoteId,adSlotId,2,"baidu"
                        , TextBuilder.appendAndGet(new StringBuilder(), errCode, ""),owner.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showInsert-onNoAd 广告位id=").append(posId).append("---code:BD").append(errCode).append("---message:"), message, "BDSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.debug("BDSDK", "showInsert-onADExposureFailed");
    }
}
