/*
 * Runs on the UI thread when a feed ad view is clicked; the click is tracked once per channel and
 * view tag, while listener.onClick fires on every click.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

class InformationClickTask implements Runnable {
    final InformationAdListener outer;
    final NativeExpressADView view;

    public InformationClickTask(InformationAdListener outer, NativeExpressADView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        // The key is channelId followed by the view's index tag, e.g. channel "abc" and tag "2"
        // give "abc2"; tracking happens only while the stored value is empty, and a non-empty
        // marker is written first.
        String clickMark = OsetUtils.getAdxPref(outer.activity, outer.channelId + view.getTag().toString());
        // 首次点击需要上报
        if (clickMark.equals("")) {
            OsetUtils.saveAdxString(outer.activity, outer.channelId + view.getTag().toString(), "aa");
            OsetUtils.trackEventWithAd("http://tracker.example/track/event/click",
                    outer.adId,
                    outer.activity,
                    outer.channelId,
                    outer.source,
                    5,
                    "guangdiantong",
                    outer.outer.userId);
        }
        outer.listener.onClick(view);
    }
}
