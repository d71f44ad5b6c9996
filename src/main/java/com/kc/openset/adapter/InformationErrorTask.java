/*
 * Runs on the UI thread when the feed request returns no ad: sends the error log with constant 4
 * and the error code as a string, writes a warning with the ad slot, code and message, then calls
 * loadListener.onerror.
 */
package com.kc.openset.adapter;

import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.qq.e.comm.util.AdError;

class InformationErrorTask implements Runnable {
    final InformationAdListener outer;
    final AdError error;

    public InformationErrorTask(InformationAdListener outer, AdError error) {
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
                4,
                "guangdiantong",
                error.getErrorCode() + "",
                outer.outer.userId);
        Logger.warn("TencentSDK", TextBuilder.create("showInformation-onNoAD 广告位id=").append(outer.adId).append("---code:A ").append(error.getErrorCode()).append("---message:").append(error.getErrorMsg()).toString());
        outer.loadListener.onerror();
    }
}
