/*
 * Runs on the UI thread for a banner close: it tracks a close event with the owner's ids and value
 * 1, then calls listener.onClose() when a listener was given.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class CloseCallback implements Runnable {
    public final BannerListener owner;
    public CloseCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // platform and userId are read at run time, not at the moment the close arrived.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/close",
                owner.slotId,
                owner.activity,
                owner.requestId,
                owner.posId,
                1,
                owner.dspAdLoader.platform,
                owner.dspAdLoader.userId);
        if (owner.listener != null) owner.listener.onClose();
    }
}
