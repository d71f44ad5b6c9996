/*
 * Runs on the main thread when the splash appears. It tracks an impression event with code 0, then
 * calls onShow on the caller's listener if one is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class SplashShowTask implements Runnable {
    private final SplashListener owner;

    public SplashShowTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/imp", owner.adId, owner.context, owner.id,
                owner.type, 0, "gromore", owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onShow();
        }
    }
}
