/*
 * Runs on the main thread after a native express ad is clicked. It tracks a click event only the
 * first time a given type and view-tag key is seen in OsetUtils preferences. It then always passes
 * the ad's express view to the listener's onClick.
 */
package com.kc.openset.adapter;

import android.view.View;

import com.kc.openset.track.OsetUtils;

import java.util.Objects;

public class NativeClickTask implements Runnable {
    private final NativeExpressListener owner;

    public NativeClickTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = Objects.requireNonNull(owner.unifiedNativeAd.getExpressView());
        String clickMark = OsetUtils.getAdxPref(owner.activity.getApplicationContext(), owner.type + view.getTag().toString());
        // The key is type followed by the view tag, and NativeClickTask's tag is the ad's index in
        // its load. So the first ad of any load with the same type shares one key.
        if (clickMark.equals("")) {
            OsetUtils.saveAdxString(owner.activity.getApplicationContext(), owner.type + owner.unifiedNativeAd.getExpressView().getTag().toString(), "aa");//判断是否重复点击
            OsetUtils.trackEventWithAd("http://collect.example/track/event/click", owner.adId, owner.activity.getApplicationContext(), owner.type, owner.id,
                    5, "gromore",
                    owner.loader.userId);
        }
        owner.listener.onClick(owner.unifiedNativeAd.getExpressView());
    }
}
