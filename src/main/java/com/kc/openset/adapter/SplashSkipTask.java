/*
 * Runs on the main thread when the splash is skipped. It tracks a close event, as a dismiss does,
 * then calls onClose if a listener is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class SplashSkipTask implements Runnable {
    private final SplashListener owner;

    public SplashSkipTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/close", owner.adId, owner.context, owner.id,
                owner.type, 0, "gromore", owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onClose();
        }
    }
}
