/*
 * Runs on the UI thread when the banner request returns no ad: sends the error log with the SDK
 * error code, writes a warning with code and message, then tells the load listener, if present,
 * that the item failed.
 */
package com.kc.openset.adapter;

import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.qq.e.comm.util.AdError;

class BannerErrorTask implements Runnable {
    final BannerAdListener outer;
    final AdError error;

    public BannerErrorTask(BannerAdListener outer, AdError error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        // The code is sent as a decimal string, e.g. error code 102 becomes "102".
        OsetUtils.trackEventFull("http://tracker.example/error/log",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                1,
                "guangdiantong",
                error.getErrorCode() + "",
                outer.outer.userId);
        Logger.warn("TencentSDK", TextBuilder.create("showBanner-onNoAD code:A=").append(error.getErrorCode()).append("--message:A=").append(error.getErrorMsg()).toString());
        if (outer.loadListener != null) {
            outer.loadListener.onerror();
        }
    }
}
