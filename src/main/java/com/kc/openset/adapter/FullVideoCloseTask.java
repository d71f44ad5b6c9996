/*
 * Runs on the main thread when the full-screen video closes. It tracks a close event, then calls
 * onClose with an empty string on the video listener if one is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FullVideoCloseTask implements Runnable {

    private final FullVideoListener owner;

    public FullVideoCloseTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/close", owner.adId, owner.activity, owner.type,
                owner.id, 3, "gromore", owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onClose("");
        }
    }
}
