/*
 * Turns the splash ad SDK's interaction callbacks into this app's tracking events and listener
 * calls. Each callback logs under the BDSDK tag. Load success, impression, click and close are
 * reported through OsetUtils.trackEventWithAd with ad type 0 and the loader's userId. A failure
 * goes to the error log endpoint instead, and then to the load listener's onerror. Impression,
 * click, close and failure handling run on the activity's UI thread; the first three then notify
 * the optional splash listener.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.kc.openset.OSETListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

/**
 * @描述 开屏事件监听类
 */
public class BaiduSplashListener implements SplashInteractionListener {

    /**
     * These values are passed unchanged into every tracking call; loader is read only for its
     * userId, at the moment each event fires.
     */
    public final BaiduAdLoader loader;
    public final String adId;
    public final Activity activity;
    public final String posId;
    public final OSETListener splashListener;
    public final SDKItemLoadListener loadListener;
    public final String requestId;

    /**
     * Parameter order differs from field order: requestId comes before posId, and the load
     * listener comes before the splash listener.
     */
    public BaiduSplashListener(BaiduAdLoader loader, String adId, final Activity activity, String requestId, String posId, SDKItemLoadListener loadListener, OSETListener splashListener) {
        this.loader = loader;
        this.adId = adId;
        this.activity = activity;
        this.requestId = requestId;
        this.posId = posId;
        this.loadListener = loadListener;
        this.splashListener = splashListener;
    }

    /**
     * Load success is tracked directly on the SDK's calling thread and notifies no listener.
     */
    public void onADLoaded() {
        Logger.debug("BDSDK", "loadSplash-onADLoaded");
        //上传请求成功事件
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request_success", adId, activity, requestId, posId,
                0, "baidu", loader.userId);
    }

    public void onAdPresent() {
        Logger.debug("BDSDK", "loadSplash-onAdPresent");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/imp", adId, activity, requestId, posId,
                        0, "baidu", loader.userId);
                // splashListener may be null; the tracking call above still runs in that case.
                if (splashListener != null)
                    splashListener.onShow();
            }
        });
    }

    public void onAdClick() {
        Logger.debug("BDSDK", "loadSplash-onAdClick");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/click", adId, activity, requestId, posId,
                        0, "baidu", loader.userId);
                if (splashListener != null)
                    splashListener.onClick();
            }
        });
    }

    public void onLpClosed() {
        Logger.debug("BDSDK", "loadSplash-onLpClosed");
    }

    public void onAdDismissed() {
        Logger.debug("BDSDK", "loadSplash-onAdDismissed");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/close", adId, activity, requestId, posId,
                        0, "baidu", loader.userId);
                if (splashListener != null)
                    splashListener.onClose();
            }
        });
    }

    public void onAdFailed(final String failInfo) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Failure tracking sends failInfo as the error text. The log line then appends it
                // after the ad id, and the load listener's onerror is called without a null check.
                OsetUtils.trackEventFull("http://stats.example/error/log", adId, activity, requestId, posId, 0,
                        "baidu", failInfo, loader.userId);
                TextBuilder.appendAndLog(TextBuilder.begin("loadSplash-onAdFailed广告位id=")
                        .append(adId).append("---code:BD"), failInfo, "BDSDK");
                loadListener.onerror();
            }
        });
    }

    /**
     * Cache results, like the landing-page close above, are only logged and never tracked or
     * forwarded.
     */
    public void onAdCacheSuccess() {
        Logger.debug("BDSDK", "loadSplash-onAdCacheSuccess");
    }

    public void onAdCacheFailed() {
        Logger.debug("BDSDK", "loadSplash-onAdCacheFailed");
    }

}
