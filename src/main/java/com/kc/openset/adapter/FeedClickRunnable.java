/*
 * Runs on the UI thread for a feed-ad click. It reports the click only the first time for a given
 * key, and it forwards every click to the information listener.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class FeedClickRunnable implements Runnable {
    public final FeedInteractionListener owner;

    public FeedClickRunnable(FeedInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 每个广告视图的点击只上报一次
        if (OsetUtils.getAdxPref(owner.activity, owner.promoteId+owner.view.getTag().toString()).equals("")) {
            // The flag is saved before tracking. The key joins promoteId and the view's tag, e.g.
            // promoteId "p1" and tag "2" give "p12".
            OsetUtils.saveAdxString(owner.activity, (owner.promoteId+owner.view.getTag().toString()), "aa");
            OsetUtils.trackEventWithAd("http://stats.example/track/event/click",owner.posId,owner.activity,owner.promoteId,owner.slotId,5,"kuaishou"
                    ,owner.adapter.userId);
        }
        owner.listener.onClick(owner.view);
    }
}
