/*
 * Reacts to the user's choice in an express banner ad's dislike dialog. Cancel and show are only
 * logged. A selection posts one task to the UI thread. That task records a close event with the
 * loader's appId, empties the container, notifies the optional listener and then destroys the ad.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {


    /**
     * Only appId is read from the loader. It is the last argument of the close event.
     */
    public final ChuanshanjiaAdLoader loader;
    public final Activity activity;
    public final String spaceId;
    public final String accid;
    public final String adxSlotId;
    public final ViewGroup container;
    public final OSETListener adListener;
    public final TTNativeExpressAd expressAd;

    public BannerDislikeCallback(ChuanshanjiaAdLoader loader, Activity activity, String spaceId,
                                 String accid, String adxSlotId, ViewGroup container,
                                 OSETListener adListener, TTNativeExpressAd expressAd) {

        this.loader = loader;
        this.activity = activity;
        this.spaceId = spaceId;
        this.accid = accid;
        this.adxSlotId = adxSlotId;
        this.container = container;
        this.adListener = adListener;
        this.expressAd = expressAd;
    }

    @Override
    public void onCancel() {
        Logger.debug("TTSDK", "bindBannerDislike-onCancel");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Logger.debug("TTSDK", "bindBannerDislike-onSelected");
        // Posted to the UI thread because the task removes views from container and calls back
        // into app code.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/close", spaceId,
                        activity, accid, adxSlotId, 1, "chuanshanjia",loader.appId);
                // The container is emptied before expressAd.destroy() runs, so the view is
                // detached first. adListener is optional, hence the null check.
                container.removeAllViews();
                if (adListener != null) {
                    adListener.onClose();
                }
                expressAd.destroy();
            }
        });
    }

    @Override
    public void onShow() {
        Logger.debug("TTSDK", "bindBannerDislike-onShow");
    }
}
