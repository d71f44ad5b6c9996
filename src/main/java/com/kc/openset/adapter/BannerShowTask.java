/*
 * Runs on the main thread when the banner is shown. It tracks an impression event with the same ad
 * type code 1 as the other banner events, then calls onShow on the caller's listener if one is
 * set.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class BannerShowTask implements Runnable{
    private final GroMoreBannerListener owner;

    public BannerShowTask(GroMoreBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/imp", owner.adId, owner.activity,
                owner.id, owner.type, 1, "gromore",
                owner.loader.userId);
        if (owner.listener != null) {
            owner.listener.onShow();
        }
    }
}
