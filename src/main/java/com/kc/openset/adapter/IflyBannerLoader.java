/*
 * Starts one banner request. It clears the container and tracks the request, then creates the
 * banner view with oaid and download-alert parameters. The view is added to the container before
 * loading starts. The load uses a listener that carries the caller's ids and listeners.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYSplashAd;
import com.kc.openset.OSETListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.track.OsetUtils;

/**
 * Loads one iFlytek banner into a caller-supplied container and routes its callbacks through
 * IflyBannerListener; bannerAd and appId are read back by the task classes.
 */
public class IflyBannerLoader {

    /**
     * Read by the request event here and by every task through listener.loader. Nothing in this
     * class assigns it.
     */
    public String appId;
    /**
     * Replaced on every showBanner call. BannerReceiveTask shows whichever instance the field
     * holds when the ad arrives.
     */
    public IFLYBannerAd bannerAd;

    public IFLYSplashAd splashAd;

    public void showBanner(final Activity activity, final String accid, final String spaceId, String adxSlotId, final ViewGroup adCotainer,
                           final OSETListener adListener, final SDKItemLoadListener loadListener) {
        // Clears earlier content so the new banner view is the only child after addView.
        adCotainer.removeAllViews();
        OsetUtils.trackEvent("http://track.adserver.example/track/event/request", activity, spaceId,
                accid, 1, "xuefei", appId);
        bannerAd = IFLYBannerAd.createBannerAd(activity, adxSlotId);
        bannerAd.setParameter("oaid", AppConfig.getOaid(activity));
        bannerAd.setParameter("download_alert", true);

        // 展示广告
        adCotainer.addView(bannerAd);

        // 请求广告
        bannerAd.loadAd(new IflyBannerListener(this,activity,spaceId,accid,adxSlotId,loadListener,adListener));
    }

}
