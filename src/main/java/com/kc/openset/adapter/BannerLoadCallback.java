/*
 * Receives the result of the banner load that showBanner starts, and holds that call's arguments
 * for the work that follows. A load failure is posted to the loader's main-thread handler as
 * BannerLoadFailTask. On success, the activity must still be alive. In that case it tracks a
 * request-success event, attaches a GroMoreBannerListener to the loader's current banner, and puts
 * the banner view into the container. If the activity is gone, the item listener is told of an
 * error instead.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

public class BannerLoadCallback implements GMBannerAdLoadCallback {
    /**
     * These are the arguments of the showBanner call. BannerLoadFailTask reads them, and
     * onAdLoaded passes them on to loadBanner.
     */
    public final GroMoreAdLoader loader;
    public final String adId;
    public final Activity activity;
    public final String id;
    public final String type;
    public final SDKItemLoadListener itemListener;
    public final ViewGroup container;
    public final OSETListener listener;

    public BannerLoadCallback(GroMoreAdLoader adLoader, String adId, Activity activity, String id, String type, SDKItemLoadListener listener, ViewGroup old, OSETListener listener1) {
        this.loader = adLoader;
        this.adId = adId;
        this.activity = activity;
        this.id = id;
        this.type = type;
        this.itemListener = listener;
        this.container = old;
        this.listener = listener1;
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        loader.mainHandler.post(new BannerLoadFailTask(this,adError));
    }

    @Override
    public void onAdLoaded() {
        Logger.info("GroMoreSDK", "showBanner-onAdLoaded");
        // Activity.isDestroyed only exists from API level 17, so older devices skip that check and
        // are treated as alive.
        if (activity != null && (!(Build.VERSION.SDK_INT >= 17) || !activity.isDestroyed())) {
            if (activity == null || !activity.isFinishing()) {
                if (loader.bannerAd != null){
                    OsetUtils.trackEventWithAd("http://collect.example/track/event/request_success", adId, activity, id, type, 1, "gromore",
                            loader.userId);
                    // The listener is bound through loader.bannerAd, the loader's current banner
                    // field, which each showBanner call replaces.
                    loader.loadBanner(activity, type, id, loader.bannerAd, container, listener, itemListener, adId);
                    // If the banner is not ready or gives no view, the container is left unchanged
                    // and no error is reported.
                    if (loader.bannerAd.isReady()){
                        View view = loader.bannerAd.getBannerView();
                        if (view != null){
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                }else {
                    Logger.info("GroMoreSDK", "showBanner-onAdLoaded 广告数据为空");
                }
            } else {
                if (itemListener != null) itemListener.onerror();
                Logger.info("GroMoreSDK", "showBanner-onAdLoaded---activity已销毁");
            }
        } else {
            if (itemListener != null) itemListener.onerror();
            Logger.info("GroMoreSDK", "showBanner-onAdLoaded---activity已销毁");
        }
    }

}
