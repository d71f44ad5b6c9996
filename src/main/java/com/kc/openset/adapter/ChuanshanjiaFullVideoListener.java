/*
 * Receives the bytedance SDK's full-screen video load results and passes them to the item load
 * listener and the video listener. On an error it posts to the UI thread, where it tracks the
 * error code, logs it and calls itemListener.onerror. On a load it first checks that the activity
 * can still be used. It then, on the UI thread, tracks request success, hands the ad to
 * manager.bindVideoListener, stores it in manager.fullVideoAd and reports onLoad to both
 * listeners. Both cache callbacks only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class ChuanshanjiaFullVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final ChuanshanjiaAdLoader manager;
    public final Activity activity;
    public final String placementId;
    public final String slotId;
    public final String extraId;
    public final SDKItemLoadListener itemListener;
    /**
     * Both listeners are called with no null check, so callers must pass non-null ones.
     */
    public final OSETVideoListener videoListener;

    public ChuanshanjiaFullVideoListener(ChuanshanjiaAdLoader manager, Activity activity, String placementId, String slotId, String extraId, SDKItemLoadListener itemListener, OSETVideoListener videoListener) {
        this.manager = manager;
        this.activity = activity;
        this.placementId = placementId;
        this.slotId = slotId;
        this.extraId = extraId;
        this.itemListener = itemListener;
        this.videoListener = videoListener;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // code + "" sends the int as text, so a code of 40001 is tracked as "40001".
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, slotId, extraId, 3,
                        "chuanshanjia", code + "", manager.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showFullVideo-onError 广告位id=")
                        .append(placementId).append("---code:B ").append(code)
                        .append("---message:B"), message, "TTSDK");
                itemListener.onerror();
            }
        });

    }

    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
        // This check runs on the SDK callback thread, so onerror here is not moved to the UI
        // thread. isDestroyed exists only from API 17, so older devices rely on the null and
        // isFinishing checks alone.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            itemListener.onerror();
            Logger.d("TTSDK", "showFullVideo-onFullScreenVideoAdLoad activity已销毁");
            return;
        }
        Logger.d("TTSDK", "showFullVideo-onFullScreenVideoAdLoad");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity, slotId, extraId, 3,"chuanshanjia", manager.userId);
                // The ad is bound and stored before either onLoad fires, so anything reacting to
                // onLoad already finds manager.fullVideoAd set.
                manager.bindVideoListener(activity, slotId, extraId, fullScreenVideoAd, videoListener, placementId);
                manager.fullVideoAd = fullScreenVideoAd;
                itemListener.onLoad("chuanshanjia");
                videoListener.onLoad();
            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.d("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
        Logger.d("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }
}
