/*
 * Runs on the UI thread once onADLoaded has prepared a non-empty batch: tracks request success
 * with constant 5, then hands the raw list of index-tagged NativeExpressADView objects to
 * loadSuccess.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

import java.util.List;

class InformationLoadSuccessTask implements Runnable {
    final InformationAdListener outer;
    final List views;

    public InformationLoadSuccessTask(InformationAdListener outer, List views) {
        this.outer = outer;
        this.views = views;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                5,
                "guangdiantong",
                outer.outer.userId);
        outer.listener.loadSuccess(views);
    }
}
