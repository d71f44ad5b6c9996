/*
 * Posted to the UI thread when an iFlytek banner is clicked. It records a click event with slot
 * type 1 and the loader's appId, then calls adListener.onClick() without a null check.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

public class IflyBannerClickTask implements Runnable {
    public final IflyBannerListener listener;

    public IflyBannerClickTask(IflyBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OsetUtils.trackEvent("http://track.adserver.example/track/event/click", listener.activity, listener.spaceId,
                listener.accid, 1, "xuefei", listener.loader.appId);
        listener.adListener.onClick();
    }
}
