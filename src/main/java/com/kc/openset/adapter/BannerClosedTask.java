/*
 * Runs on the main thread when a banner closes. It tracks a close event, empties the container,
 * calls onClose on the caller's listener if one is set, and then destroys the banner ad held by
 * its owner.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class BannerClosedTask implements Runnable {

    private final GroMoreBannerListener owner;

    public BannerClosedTask(GroMoreBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/close", owner.adId, owner.activity,
                owner.id, owner.type, 1, "gromore",
                owner.loader.userId);
        owner.container.removeAllViews();
        if (owner.listener != null) {
            owner.listener.onClose();
        }
        owner.bannerAd.destroy();
    }
}
