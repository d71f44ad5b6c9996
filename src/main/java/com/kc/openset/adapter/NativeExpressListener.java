/*
 * Receives render and interaction events for one native express ad and forwards each to a task on
 * the loader's main-thread handler. Click, show, render success and render failure become
 * NativeClickTask, NativeShowTask, NativeRenderSuccessTask and NativeRenderFailTask. These tasks
 * read this object's public fields for tracking and for the caller's OSETInformationListener.
 * GroMoreAdLoader.bindNativeAd creates one instance for each loaded ad.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.Logger;

public class NativeExpressListener  implements GMNativeExpressAdListener {

    public final OSETInformationListener listener;
    public final GMNativeAd unifiedNativeAd;
    public final Activity activity;
    public final String type;
    public final String id;
    public final String adId;
    public final GroMoreAdLoader loader;

    public NativeExpressListener(GroMoreAdLoader adLoader,OSETInformationListener listeners, GMNativeAd unifiedNativeAd, Activity activity, String type, String finalAdId, String id) {
        this.loader = adLoader;
        this.listener = listeners;
        this.unifiedNativeAd = unifiedNativeAd;
        this.activity = activity;
        this.type = type;
        this.adId = finalAdId;
        this.id = id;

    }

    @Override
    public void onAdClick() {
        Logger.debug("GroMoreSDK", "bindInformationListener-onAdClick");
        loader.mainHandler.post(new NativeClickTask(this));
    }

    @Override
    public void onAdShow() {
        Logger.debug("GroMoreSDK", "bindInformationListener-onAdShow");
        loader.mainHandler.post(new NativeShowTask(this));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The failing view and the SDK's code and message are passed on, so the caller learns
        // which view failed. Unlike the other events, nothing is logged before posting.
        loader.mainHandler.post(new NativeRenderFailTask(this,code,message,view));
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        Logger.debug("GroMoreSDK", "bindInformationListener-onRenderSuccess");
        loader.mainHandler.post(new NativeRenderSuccessTask(this));
    }
}
