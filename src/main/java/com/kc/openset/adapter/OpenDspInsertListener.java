/*
 * Receives OpenDsp interstitial callbacks and reposts each one to the activity's UI thread. There
 * it tracks the event with value 2 and the loader's current platform and userId, then notifies the
 * caller. A show counts as both request success and impression, tracked in that order before
 * listener.onShow(). Click, close and show skip the caller when listener is null, while a failure
 * calls itemListener.onerror() directly.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.od.util.ODListener;

public class OpenDspInsertListener implements ODListener {

    /**
     * Read at event time for platform and userId, so changes to the loader after the request show
     * up in later events.
     */
    public final DspAdLoader sdk;

    public final Activity activity;
    public final String slotId;
    public final String requestId;
    public final String posId;
    public final OSETListener listener;
    public final SDKItemLoadListener itemListener;

    /**
     * Parameter order is slotId, requestId, posId, and every tracking call sends them in that same order.
     */
    public OpenDspInsertListener(DspAdLoader sdk,Activity activity, String slotId, String requestId, String posId, OSETListener listener, SDKItemLoadListener itemListener){
        this.sdk = sdk;
        this.activity = activity;
        this.slotId = slotId;
        this.requestId = requestId;
        this.posId = posId;
        this.listener = listener;
        this.itemListener = itemListener;
    }


    @Override
    public void onClick() {
        Logger.debug("OpenDspSDK", "showInsert-onClick");
        // The log line is written at once on the calling thread; only the tracking and the
        // listener call are deferred.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/click", slotId, activity, requestId, posId, 2, sdk.platform, sdk.userId);
                if (listener != null)
                    listener.onClick();
            }
        });
    }

    @Override
    public void onClose() {
        Logger.debug("OpenDspSDK", "showInsert-onClose");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/close", slotId, activity, requestId, posId, 2, sdk.platform, sdk.userId);
                if (listener != null)
                    listener.onClose();
            }
        });
    }

    @Override
    public void onNo(int code, String msg) {

        // The error log carries the code as its detail, and the log line puts the slot id, code
        // and message together under the OpenDspSDK tag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                OsetUtils.trackEventFull("http://track.shenshiads.com/error/log", slotId, activity, requestId, posId, 2, sdk.platform, TextBuilder.join(new StringBuilder(), code, ""), sdk.userId);
                TextBuilder.appendAndLog(TextBuilder
                        .newBuilder("showInsert-onNo 广告位id=")
                        .append(slotId)
                        .append("---code:S ")
                        .append(code)
                        .append("---message:"), msg, "OpenDspSDK");
                itemListener.onerror();
            }
        });

    }

    @Override
    public void onShow() {
        Logger.debug("OpenDspSDK", "showInsert-onShow");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This listener has no load callback, so request success is tracked when the ad
                // shows, just before the impression.
                OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request_success", slotId, activity, requestId, posId, 2, sdk.platform, sdk.userId);
                OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/imp", slotId, activity, requestId, posId, 2, sdk.platform, sdk.userId);
                if (listener != null)
                    listener.onShow();
            }
        });
    }
}
