/*
 * Posted to the UI thread when an iFlytek banner is exposed. It records an impression with slot
 * type 1 and the loader's appId, then calls adListener.onShow() without a null check.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class IflyBannerExposureTask implements Runnable {
    public final IflyBannerListener listener;

    public IflyBannerExposureTask(IflyBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OsetUtils.trackEvent("http://track.adserver.example/track/event/imp", listener.activity, listener.spaceId,
                listener.accid, 1, "xuefei", listener.loader.appId);
        listener.adListener.onShow();
    }
}
