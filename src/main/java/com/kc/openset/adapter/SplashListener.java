/*
 * Receives splash events for one loaded splash ad, bound by GroMoreAdLoader.loadSplash, and keeps
 * that call's arguments for the tasks it posts. Each event is posted to the loader's main-thread
 * handler as its own task, which tracks the event and calls the caller's OSETListener. Skip and
 * dismiss both end in a close event and onClose.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.log.Logger;

public class SplashListener implements GMSplashAdListener {
    public final Context context;
    public final String id;
    public final String type;
    public final OSETListener listener;
    public final String adId;

    public final GroMoreAdLoader adLoader;

    public SplashListener(GroMoreAdLoader adLoader, String adId, Context activity, String id, String type, OSETListener listener) {
        this.adLoader = adLoader;
        this.adId = adId;
        this.context = activity;
        this.id = id;
        this.type = type;
        this.listener = listener;

    }

    @Override
    public void onAdClicked() {
        Logger.info("GroMoreSDK", "bindSplashListener-onAdClicked");
        adLoader.mainHandler.post(new SplashClickTask(this));
    }

    @Override
    public void onAdDismiss() {
        Logger.info("GroMoreSDK", "bindSplashListener-onAdDismiss");
        adLoader.mainHandler.post(new SplashDismissTask(this));
    }

    @Override
    public void onAdShow() {
        Logger.info("GroMoreSDK", "bindSplashListener-onAdShow");
        adLoader.mainHandler.post(new SplashShowTask(this));
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // Nothing is logged here; SplashShowFailTask does the logging.
        adLoader.mainHandler.post(new SplashShowFailTask(this,adError));
    }

    @Override
    public void onAdSkip() {
        Logger.info("GroMoreSDK","bindSplashListener-onAdSkip");
        adLoader.mainHandler.post(new SplashSkipTask(this));
    }
}
