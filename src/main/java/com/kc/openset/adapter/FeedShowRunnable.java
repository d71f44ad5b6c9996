/*
 * Runs on the UI thread when a feed ad is shown. It reports an impression for the ad's ids and
 * then passes the view to the information listener's onShow.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FeedShowRunnable implements Runnable {
    public final FeedInteractionListener owner;

    public FeedShowRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://stats.example/track/event/imp",owner.posId,owner.activity,owner.promoteId,owner.slotId,5,"kuaishou"
                ,owner.adapter.userId);
        owner.listener.onShow(owner.view);
    }
}
