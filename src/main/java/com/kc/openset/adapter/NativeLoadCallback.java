/*
 * Handles the result of one loadNative request. On success it binds listeners to each returned ad,
 * starts its render, and tags its express view with the ad's index. It then collects the views,
 * appends the ads to loader.nativeAds, and posts NativeLoadSuccessTask with the views. A load
 * failure is posted as NativeLoadFailTask.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativeLoadCallback implements GMNativeAdLoadCallback {

    public final GroMoreAdLoader loader;
    public final Activity activity;
    public final String type;
    public final String id;
    public final OSETInformationListener listener;
    public final String adId;
    public final SDKItemLoadListener itemListener;

    public NativeLoadCallback(GroMoreAdLoader adLoader, Activity activity, String type, String id, OSETInformationListener listeners, String finalAdId, SDKItemLoadListener listener) {
        this.loader = adLoader;
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.listener = listeners;
        this.adId = finalAdId;
        this.itemListener = listener;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        Logger.debug("GroMoreSDK", "showInformation-onAdLoaded");
        // A null or empty result is a load error, and no success event is tracked.
        if (list == null || list.size() == 0) {
            Logger.info("GroMoreSDK", "showInformation-loadAd---code:G 数量为0");
            itemListener.onerror();
        } else {
            List<View> dataList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                loader.bindNativeAd(activity, type, id, list.get(i), listener, adId);
                // render() runs after bindNativeAd so that the render success or failure event
                // reaches the listener just attached.
                list.get(i).render();

                // requireNonNull throws if an ad has no express view right after render(), which
                // ends the whole loop.
                View view = Objects.requireNonNull(list.get(i).getExpressView());
                // The tags run "0", "1" and so on in list order, and NativeClickTask uses the tag
                // in its click key.
                view.setTag("" + i);
                dataList.add(list.get(i).getExpressView());
                loader.nativeAds.add(list.get(i));
            }
            loader.mainHandler.post(new NativeLoadSuccessTask(this,dataList));
        }
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        loader.mainHandler.post(new NativeLoadFailTask(this,adError));
    }
}
