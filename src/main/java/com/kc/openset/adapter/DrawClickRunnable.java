/*
 * Runs on the main handler after a GroMore draw ad click. It tracks the click with the owner's ids
 * and user id, then passes this ad's express view to onAdClicked.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class DrawClickRunnable implements Runnable {
    public final GroMoreDrawAdListener parent;

    public DrawClickRunnable(GroMoreDrawAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/click", parent.owner.placementId, parent.owner.activity, parent.owner.slotId, parent.owner.extraId, 6, "gromore", parent.owner.manager.userId);
        parent.owner.drawListener.onAdClicked(parent.ad.getExpressView());
    }
}
