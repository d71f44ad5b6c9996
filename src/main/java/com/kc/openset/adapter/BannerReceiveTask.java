/*
 * Runs on the UI thread once the iFlytek banner has arrived. It records a request-success event
 * and then tells the loader's current bannerAd to show itself.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class BannerReceiveTask implements Runnable {

    public final IflyBannerListener listener;

    public BannerReceiveTask(IflyBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OsetUtils.trackEvent("http://track.adserver.example/track/event/request_success", listener.activity, listener.spaceId,
                listener.accid, 1, "xuefei", listener.loader.appId);
        // bannerAd is the instance created in IflyBannerLoader.showBanner, so that call must have
        // run first.
        listener.loader.bannerAd.showAd();
    }
}
