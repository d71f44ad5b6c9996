/*
 * Reports the outcome of a GroMore full-screen video load. On a load it checks the activity, then
 * on the main handler tracks request success, passes manager.fullVideoAd to manager.loadFullVideo
 * and signals onLoad to the item listener. It also signals the video listener when one is set. On
 * a failure it tracks and logs the error code and calls itemListener.onerror on the main handler.
 * The cached callback only logs.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class GroMoreFullVideoLoadCallback implements GMFullVideoAdLoadCallback {
    public final GroMoreAdLoader manager;
    public final String placementId;
    public final Activity activity;
    public final String slotId;
    public final String extraId;
    public final SDKItemLoadListener itemListener;
    public final OSETVideoListener videoListener;

    public GroMoreFullVideoLoadCallback(GroMoreAdLoader manager, String placementId, Activity activity, String slotId, String extraId, SDKItemLoadListener itemListener, OSETVideoListener videoListener) {
        this.manager = manager;
        this.placementId = placementId;
        this.activity = activity;
        this.slotId = slotId;
        this.extraId = extraId;
        this.itemListener = itemListener;
        this.videoListener = videoListener;
    }

    @Override
    public void onFullVideoAdLoad() {
        Logger.d("GroMoreSDK", "showFullVideo-onFullVideoAdLoad");
        // When the activity is gone, onerror is called right away on the callback thread and
        // nothing is posted. isDestroyed is only used from API 17.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            itemListener.onerror();
            Logger.d("GroMoreSDK", "showFullVideo-onFullVideoAdLoad activity已销毁");
            return;
        }
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity, slotId, extraId, 3,"gromore", manager.userId);
                // The load callback carries no ad, so the ad passed here is whatever
                // manager.fullVideoAd holds when the runnable runs.
                manager.loadFullVideo(activity, slotId, extraId, manager.fullVideoAd, videoListener, placementId);
                itemListener.onLoad("gromore");
                // videoListener may be null here. itemListener is called without a check and must
                // be set.
                if (videoListener!=null){
                    videoListener.onLoad();
                }
            }
        });
    }

    @Override
    public void onFullVideoCached() {
        Logger.d("GroMoreSDK", "showFullVideo-onFullVideoCached");
    }

    @Override
    public void onFullVideoLoadFail(final AdError adError) {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The numeric error code is tracked as text, for example 40029 becomes "40029".
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, slotId, extraId, 3,
                        "gromore", adError.code + "", manager.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showFullVideo-showFullVideoError---广告位id=")
                        .append(placementId).append("---code:G ")
                        .append(adError.code).append("---message:B"), adError.message,"GroMoreSDK");
                itemListener.onerror();
            }
        });
    }

}
