/*
 * Per-ad listener that GroMoreDrawLoadCallback attaches to each loaded draw ad. A click or a show
 * is logged on the SDK thread. It is then posted to the manager's main handler as
 * DrawClickRunnable or DrawShowRunnable, which read the owner's ids and this ad.
 */
package com.kc.openset.adapter;

import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdListener;
import com.kc.openset.log.Logger;

public class GroMoreDrawAdListener implements GMDrawAdListener {
    public final GroMoreDrawLoadCallback owner;
    public final GMDrawAd ad;

    public GroMoreDrawAdListener(GroMoreDrawLoadCallback owner, GMDrawAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClick() {
        Logger.d("GroMoreSDK", "showDrawFeed-onAdClick");
        owner.manager.mainHandler.post(new DrawClickRunnable(this));
    }

    @Override
    public void onAdShow() {
        Logger.d("GroMoreSDK", "showDrawFeed-onAdShow");
        owner.manager.mainHandler.post(new DrawShowRunnable(this));
    }
}
