/*
 * Runs on the UI thread after a full-screen ad is received while the activity is alive: tracks
 * request success, tells loadListener that the "guangdiantong" source loaded, and only after that
 * calls onLoad on the app listener when present.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class FullScreenLoadTask implements Runnable {
    final FullScreenAdListener outer;

    public FullScreenLoadTask(FullScreenAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                3,
                "guangdiantong",
                outer.outer.userId);
        outer.loadListener.onLoad("guangdiantong");
        if (outer.listener != null) {
            outer.listener.onLoad();
        }
    }
}
