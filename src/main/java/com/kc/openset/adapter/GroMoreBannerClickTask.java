/*
 * Runs a GroMore banner click on the loader's mainHandler. It reports the click with the owner's
 * ids and loader userId, then tells the app's listener if one was given.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class GroMoreBannerClickTask implements Runnable{

    private final GroMoreBannerListener owner;

    public GroMoreBannerClickTask(GroMoreBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/click", owner.adId, owner.activity,
                owner.id, owner.type, 1, "gromore",
                owner.loader.userId);
        if (owner.listener != null) {
            owner.listener.onClick();
        }
    }
}
