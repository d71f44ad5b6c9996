/*
 * Runs on the UI thread after a full-screen ad click: tracks a click with constant 3, the value
 * every full-screen tracking call uses, then calls onClick on the video listener if it is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class FullScreenClickTask implements Runnable {
    final FullScreenAdListener outer;

    public FullScreenClickTask(FullScreenAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/click",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                3,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onClick();
        }
    }
}
