/*
 * Runs on the UI thread when a feed ad view is closed: tracks a close with constant 5, passes the
 * view to the app listener, and only then destroys the view, so the listener receives it before
 * destruction.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

class InformationCloseTask implements Runnable {
    final InformationAdListener outer;
    final NativeExpressADView view;

    public InformationCloseTask(InformationAdListener outer, NativeExpressADView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/close",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                5,
                "guangdiantong",
                outer.outer.userId);
        outer.listener.onClose(view);
        view.destroy();
    }
}
