package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;

/**
 * The fill ("fp"): when a position's own sequence gives nothing and the server asks for fill, the
 * fill position is loaded through OpenDsp, as the splash does.
 */
public class AdRequestInfo {
    public OSETVideoListener osetVideoListener;
    public String userId;
    public boolean serviceReward;
    public String placementId = "YOUR_FILL_POS_ID";

    /** Loads the fill reward video; the result goes to the same cache listener as the sequence's. */
    public void requestAd(Activity activity, boolean verify, String requestId, String posId, AdLoadCacheListener listener) {
        DspAdLoader loader = new DspAdLoader().setPlatform("fp");
        loader.setUserId(userId);
        loader.setOnSetVideoListener(osetVideoListener);
        loader.loadRewardVideo(activity, placementId, requestId, posId, verify, serviceReward, listener);
    }
}
