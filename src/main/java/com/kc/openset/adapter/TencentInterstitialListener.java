/*
 * Drives an interstitial ad's lifecycle. On receipt it checks that the activity is still alive,
 * installs a DownloadConfirmListener, tracks the success and shows holder.interstitialAd at once.
 * Open, click and close are posted to the UI thread, tracked and forwarded to the OSETListener if
 * present, and close then closes and destroys the ad. A missing ad is tracked and reported through
 * itemListener.onerror(). Exposure, caching, render and leave-application callbacks only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class TencentInterstitialListener implements UnifiedInterstitialADListener {
    public final String appId;
    public final String placement;
    public final SDKItemLoadListener itemListener;
    public final String posId;
    public final TencentSdk holder;
    public final Activity activity;
    public final OSETListener listener;

    /**
     * Every tracking event from this class uses the same source tag 2 and holder.userId.
     */
    public TencentInterstitialListener(TencentSdk holder, Activity activity, SDKItemLoadListener itemListener, String posId,
                                       String appId, String placement, OSETListener listener) {
        this.holder = holder;
        this.activity = activity;
        this.itemListener = itemListener;
        this.posId = posId;
        this.appId = appId;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void onADReceive() {
        Logger.debug("TencentSDK", "showInsert-onADReceive");
        // The null check comes first, so the later calls never run on a null activity. isDestroyed
        // is called only on API 17 and above, where it exists.
        if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
            Logger.debug("TencentSDK", "showInsert-onADReceive activity已销毁");
            // A dead activity is reported as a load error without any tracking event, and the ad
            // is never shown.
            itemListener.onerror();
            return;
        }
        // Installed before show() so it is already in place once the ad is on screen.
        holder.interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener());
        OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/request_success", posId, activity, appId, placement, 2,
                "guangdiantong", holder.userId);
        holder.interstitialAd.isValid();
        // The ad is shown as soon as it is received, so load and display are a single step with no
        // separate show call.
        holder.interstitialAd.show();

    }

    @Override
    public void onVideoCached() {
        Logger.debug("TencentSDK", "showInsert-onVideoCached");
    }

    @Override
    public void onNoAD(final AdError error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://track.adtrack.example/error/log", posId, activity, appId, placement, 2,
                        "guangdiantong", error.getErrorCode() + "", holder.userId);
                Logger.error("TencentSDK", TextBuilder.newBuilder("showInsert-onNoAD 广告位id=").append(posId).append("---code:A ").append(error.getErrorCode()).append("---message:").append(error.getErrorMsg()).toString());
                itemListener.onerror();
            }
        });
    }

    @Override
    public void onADOpened() {
        Logger.debug("TencentSDK", "showInsert-onADOpened");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The impression is tracked on open, not on exposure, which only logs.
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/imp", posId, activity, appId, placement, 2,
                        "guangdiantong", holder.userId);
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }

    @Override
    public void onADExposure() {
        Logger.debug("TencentSDK", "showInsert-onADExposure");
    }

    @Override
    public void onADClicked() {
        Logger.debug("TencentSDK", "showInsert-onADClicked");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/click", posId, activity, appId, placement,
                        2, "guangdiantong", holder.userId);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void onADLeftApplication() {
        Logger.debug("TencentSDK", "showInsert-onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Logger.debug("TencentSDK", "showInsert-onADClosed");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/close", posId, activity, appId, placement, 2,
                        "guangdiantong", holder.userId);
                if (listener != null) {
                    listener.onClose();
                }
                // Teardown runs after the close is tracked and forwarded, so the listener is
                // notified before the ad is destroyed.
                holder.interstitialAd.close();
                holder.interstitialAd.destroy();
            }
        });
    }

    @Override
    public void onRenderSuccess() {
        Logger.debug("TencentSDK", "showInsert-onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        Logger.debug("TencentSDK", "showInsert-onRenderFail");
    }
}
