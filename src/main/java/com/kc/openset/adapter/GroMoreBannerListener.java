/*
 * Receives GroMore banner callbacks and carries every value the follow-up tasks need, as public
 * final fields set once in the constructor. Click, close, show and show-failure each post a task
 * holding this listener to the loader's mainHandler, so reporting and app callbacks run there and
 * not inside the SDK callback. All of these except show-failure log first. Opened and
 * left-application events are only logged.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;

public class GroMoreBannerListener implements GMBannerAdListener {
    public final String adId;

    public final Activity activity;
    public final String id;
    public final String type;
    public final ViewGroup container;
    public final OSETListener listener;
    public final SDKItemLoadListener itemListener;
    public final GroMoreAdLoader loader;
    public final GMBannerAd bannerAd;

    public GroMoreBannerListener(GroMoreAdLoader adLoader, String adId, Activity activity, String id, String type, ViewGroup container,
                          OSETListener listener, GMBannerAd data, SDKItemLoadListener itemListener) {
        this.loader = adLoader;
        this.adId = adId;
        this.activity = activity;
        this.id = id;
        this.type = type;
        this.container = container;
        this.listener = listener;
        this.bannerAd = data;
        this.itemListener = itemListener;
    }

    @Override
    public void onAdClicked() {
        Logger.info("GroMoreSDK","bindBannerListener-onAdClicked");
        // GroMoreBannerClickTask reads adId, id, type, listener and loader.userId back from this
        // object.
        loader.mainHandler.post(new GroMoreBannerClickTask(this));
    }

    @Override
    public void onAdClosed() {
        Logger.info("GroMoreSDK","bindBannerListener-onAdClosed");
        loader.mainHandler.post(new BannerClosedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        Logger.info("GroMoreSDK","bindBannerListener-onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Logger.info("GroMoreSDK","bindBannerListener-onAdOpened");
    }

    @Override
    public void onAdShow() {
        Logger.info("GroMoreSDK","bindBannerListener-onAdShow");
        loader.mainHandler.post(new BannerShowTask(this));
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // The AdError travels with the task, since no field here holds it.
        loader.mainHandler.post(new BannerShowFailTask(this,adError));
    }
}
