/*
 * Runs on the UI thread when the full-screen request returns no ad: sends the error log with
 * constant 3 and the code as a string, writes a warning naming the ad slot, code and message, then
 * reports the failure to loadListener.
 */
package com.kc.openset.adapter;

import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.qq.e.comm.util.AdError;

class FullScreenErrorTask implements Runnable {
    final FullScreenAdListener outer;
    final AdError error;

    public FullScreenErrorTask(FullScreenAdListener outer, AdError error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        OsetUtils.trackEventFull("http://tracker.example/error/log",
                outer.adId,
                outer.activity,
                outer.channelId,
                outer.source,
                3,
                "guangdiantong",
                error.getErrorCode() + "",
                outer.outer.userId);
        Logger.warn("TencentSDK", TextBuilder.create("showFullScreen-onNoAD 广告位id=").append(outer.adId).append("---code:A ").append(error.getErrorCode()).append("---message:").append(error.getErrorMsg()).toString());
        outer.loadListener.onerror();
    }
}
