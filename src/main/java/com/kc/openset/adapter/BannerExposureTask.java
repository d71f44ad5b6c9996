/*
 * Runs on the UI thread when the SDK reports a banner exposure: tracks an impression with constant
 * 1 and the adapter's userId, then calls onShow on the app listener if present.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class BannerExposureTask implements Runnable {
    final BannerAdListener outer;

    public BannerExposureTask(BannerAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                1,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onShow();
        }
    }
}
