package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.fpinsert.FPInsertlistener;
import com.od.insert.ODInsert;
import com.od.util.ODListener;

/**
 * The fill ("fp"): when a position's own sequence gives nothing and the server asks for fill, the
 * fill position is loaded through OpenDsp, as the splash does (a reward video or an insert).
 */
public class AdRequestInfo {
    public OSETVideoListener osetVideoListener;
    public String userId;
    public boolean serviceReward;
    public String placementId = "YOUR_FILL_POS_ID";

    /** Loads the fill reward video; the result goes to the same cache listener as the sequence's. */
    public void requestAd(Activity activity, boolean verify, String requestId, String posId, AdLoadCacheListener listener) {
        // Set to platform "fp", unlike the sequence's "opendsp" entries.
        DspAdLoader loader = new DspAdLoader().setPlatform("fp");
        loader.setUserId(userId);
        loader.setOnSetVideoListener(osetVideoListener);
        // verify and serviceReward are passed through unchanged, and the result goes to listener.
        loader.loadRewardVideo(activity, placementId, requestId, posId, verify, serviceReward, listener);
    }

    /** Shows the fill insert through OpenDsp; no fill goes to the sequence's load listener. */
    public void requestInsert(Activity activity, String requestId, String posId, OSETListener listener,
                              final SDKItemLoadListener loadListener) {
        // The insert's show, click and close are reported through InsertAdListener with this
        // request's ids.
        final FPInsertlistener insert = new InsertAdListener(this, activity, requestId, posId, listener);
        ODInsert.getInstance().showInsert(activity, placementId, new ODListener() {
            @Override
            public void onShow() {
                insert.onShow();
            }

            @Override
            public void onNo(int code, String message) {
                // No fill becomes onerror, so AdSequence runs its last step and, with the fill
                // already tried, reports S70002; OpenDsp's code and message are dropped.
                loadListener.onerror();
            }

            @Override
            public void onClick() {
                insert.onClick();
            }

            @Override
            public void onClose() {
                insert.onClose();
            }
        });
    }
}
