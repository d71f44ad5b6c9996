/*
 * Runs on the UI thread when the SDK reports that the full-screen ad was exposed: tracks an
 * impression with constant 3 and the adapter's userId, then calls onShow on the video listener if
 * it is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class FullScreenExposureTask implements Runnable {
    final FullScreenAdListener outer;

    public FullScreenExposureTask(FullScreenAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                3,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onShow();
        }
    }
}
