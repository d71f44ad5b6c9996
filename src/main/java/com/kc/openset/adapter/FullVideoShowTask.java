/*
 * Runs on the main thread when the full-screen video appears. It tracks an impression with code 3,
 * then calls onShow and onVideoStart, in that order, on the video listener if one is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FullVideoShowTask implements Runnable {
    private final FullVideoListener owner;

    public FullVideoShowTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/imp", owner.adId, owner.activity,
                owner.type, owner.id, 3, "gromore",
                owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onShow();
            owner.listener.onVideoStart();
        }
    }
}
