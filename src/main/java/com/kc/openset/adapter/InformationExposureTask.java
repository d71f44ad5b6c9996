/*
 * Runs on the UI thread when a feed ad view is exposed: tracks an impression with constant 5 and
 * the adapter's userId, then calls the app listener's onShow with that view. Every exposure is
 * tracked; there is no once-only marker as in InformationClickTask.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

class InformationExposureTask implements Runnable {
    final InformationAdListener outer;
    final NativeExpressADView view;

    public InformationExposureTask(InformationAdListener outer, NativeExpressADView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                5,
                "guangdiantong",
                outer.outer.userId);
        outer.listener.onShow(view);
    }
}
