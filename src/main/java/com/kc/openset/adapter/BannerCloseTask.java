/*
 * Runs on the UI thread after a banner closes: records a close event with constant 1 and the
 * adapter's userId, then calls onClose on the app listener when it is not null.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class BannerCloseTask implements Runnable {
    final BannerAdListener outer;

    public BannerCloseTask(BannerAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/close",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                1,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onClose();
        }
    }
}
