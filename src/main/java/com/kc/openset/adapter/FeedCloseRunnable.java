/*
 * Runs on the UI thread when a feed ad's dislike button is pressed. It reports a close event for
 * the ad and then passes the view to the information listener's onClose.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FeedCloseRunnable implements Runnable {
    public final FeedInteractionListener owner;

    public FeedCloseRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://stats.example/track/event/close",owner.posId,owner.activity,owner.promoteId,owner.slotId,5,"kuaishou"
                ,owner.adapter.userId);
        owner.listener.onClose(owner.view);
    }
}
