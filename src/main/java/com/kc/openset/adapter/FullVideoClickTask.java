/*
 * Runs on the main thread after a full-screen video click. It tracks a click event with code 3,
 * which every full-video event here uses, then forwards onClick to the video listener if one is
 * set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FullVideoClickTask implements Runnable {
    private final FullVideoListener owner;

    public FullVideoClickTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/click", owner.adId,
                owner.activity, owner.type, owner.id, 3, "gromore",
                owner.adLoader.userId);
        if(owner.listener!=null) {
            owner.listener.onClick();
        }
    }
}
