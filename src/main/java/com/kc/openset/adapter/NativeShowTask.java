/*
 * Runs on the main thread when a native ad is shown. It tracks an impression with code 5 through
 * the application context, then passes the ad's express view to the listener's onShow.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.track.OsetUtils;

public class NativeShowTask implements Runnable {
    private final NativeExpressListener owner;

    public NativeShowTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.activity.getApplicationContext();
        OsetUtils.trackEventWithAd("http://collect.example/track/event/imp", owner.adId, context, owner.type, owner.id,
                5, "gromore",
                owner.loader.userId);
        owner.listener.onShow(owner.unifiedNativeAd.getExpressView());
    }
}
