/*
 * Dislike callback for a GroMore native information ad. Only selecting a dislike option has an
 * effect. It posts to the main handler, tracks a close event with the application context and the
 * stored ids, and passes the ad's express view to infoListener.onClose. Cancel, refuse and show
 * are only logged.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

public class GroMoreInformationDislikeCallback implements GMDislikeCallback {
    public final GroMoreAdLoader manager;
    public final String placementId;
    public final Activity activity;
    public final String slotId;
    public final String extraId;
    public final OSETInformationListener infoListener;
    public final GMNativeAd nativeAd;

    public GroMoreInformationDislikeCallback(GroMoreAdLoader manager, String placementId, Activity activity, String slotId, String extraId, OSETInformationListener infoListener, GMNativeAd nativeAd) {
        this.manager = manager;
        this.placementId = placementId;
        this.activity = activity;
        this.slotId = slotId;
        this.extraId = extraId;
        this.infoListener = infoListener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onCancel() {
        Logger.d("GroMoreSDK", "bindInformationDislike-onCancel");
    }

    @Override
    public void onRefuse() {
        Logger.d("GroMoreSDK", "bindInformationDislike-onRefuse");
    }

    @Override
    public void onSelected(int position, String value) {
        Logger.d("GroMoreSDK", "bindInformationDislike-onSelected");
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The application context is taken inside the runnable, so activity must still be
                // non-null when the post runs.
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/close", placementId, activity.getApplicationContext(), slotId, extraId, 5,"gromore", manager.userId);
                infoListener.onClose(nativeAd.getExpressView());
            }
        });
    }

    @Override
    public void onShow() {
        Logger.d("GroMoreSDK", "bindInformationDislike-onShow");
    }
}
