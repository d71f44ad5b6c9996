/*
 * Runs on the UI thread after the full-screen ad closes: tracks a close with constant 3 and the
 * adapter's userId, then calls onClose with an empty string on the video listener when it is not
 * null.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

class FullScreenCloseTask implements Runnable {
    final FullScreenAdListener outer;

    public FullScreenCloseTask(FullScreenAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/close",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                3,
                "guangdiantong",
                outer.outer.userId);
        if (outer.listener != null) {
            outer.listener.onClose("");
        }
    }
}
