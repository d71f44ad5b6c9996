/*
 * Runs on the main thread after a splash click. It tracks a click event with code 0, which all
 * splash events share, then calls onClick if a listener is set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class SplashClickTask implements Runnable{
    private final SplashListener owner;

    public SplashClickTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/click", owner.adId, owner.context, owner.id,
                owner.type, 0, "gromore", owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onClick();
        }
    }
}
