/*
 * Runs on the main handler after a GroMore draw ad is shown. It tracks an impression with the
 * owner's ids and user id, then passes this ad's express view to onAdShow.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class DrawShowRunnable implements Runnable {
    public final GroMoreDrawAdListener parent;

    public DrawShowRunnable(GroMoreDrawAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp", parent.owner.placementId,
                parent.owner.activity, parent.owner.slotId, parent.owner.extraId,
                6, "gromore", parent.owner.manager.userId);
        parent.owner.drawListener.onAdShow(parent.ad.getExpressView());
    }
}
