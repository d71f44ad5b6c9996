/*
 * Runs on the UI thread for a banner click: it tracks a click event with the owner's ids and value
 * 1, then calls listener.onClick() when a listener was given.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class ClickCallback implements Runnable {
    public final BannerListener owner;
    public ClickCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // platform and userId are read when this runs, so a setPlatform or setUserId call made in
        // between changes what is sent.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/click",
                owner.slotId,
                owner.activity,
                owner.requestId,
                owner.posId,
                1,
                owner.dspAdLoader.platform,
                owner.dspAdLoader.userId);
        if (owner.listener != null) owner.listener.onClick();
    }
}
