/*
 * Runs a banner show on the UI thread: it tracks request success and then an impression, both with
 * value 1 and the same ids, before calling listener.onShow() when a listener exists.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class ShowCallback implements Runnable {
    public final BannerListener owner;
    public ShowCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Request success is tracked at show time because BannerListener has no separate load
        // callback.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request_success",
                owner.slotId,
                owner.activity,
                owner.requestId,
                owner.posId,
                1,
                owner.dspAdLoader.platform,
                owner.dspAdLoader.userId);
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/imp",
                owner.slotId,
                owner.activity,
                owner.requestId,
                owner.posId,
                1,
                owner.dspAdLoader.platform,
                owner.dspAdLoader.userId);
        if (owner.listener != null) owner.listener.onShow();

    }
}
