/*
 * Runs on the UI thread after a banner click: records a click event with the banner constant 1 and
 * the adapter's current userId, then calls onClick on the app listener if one was given.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class BannerClickTask implements Runnable {
    final BannerAdListener outer;

    public BannerClickTask(BannerAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/click",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                1,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onClick();
        }
    }
}
