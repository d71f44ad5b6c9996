/*
 * Relays splash ad callbacks from ODListener to an OSETListener and an SDKItemLoadListener, and
 * tags every tracking call with ad type 0 and the owner loader's platform and userId. Each
 * callback wraps its work in runOnUiThread on the activity. No load-success callback is handled
 * here, so onShow sends the request-success event and then the impression. onNo sends the failure
 * code to the error log and tells the load listener that this source failed.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.od.util.ODListener;

public class OpenDspSplashListener implements ODListener {
    public final String slotId;
    public final Activity activity;
    /**
     * May be null; each use in this class is null-checked.
     */
    public final OSETListener listener;
    public final SDKItemLoadListener loadListener;
    public final DspAdLoader owner;
    public final String requestId, posId;

    public OpenDspSplashListener(DspAdLoader owner, Activity activity, String slotId, String requestId, String posId, OSETListener listener, SDKItemLoadListener loadListener) {
        this.activity = activity;
        this.requestId = requestId;
        this.slotId = slotId;
        this.owner = owner;
        this.listener = listener;
        this.loadListener = loadListener;
        this.posId = posId;
    }

    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The int code is sent as a string in the error report, and both code and message
                // go to the local log.
                OsetUtils.trackEventFull("http://track.sdkvendor.example/error/log", slotId, activity, requestId, posId, 0, owner.platform, code + "", owner.userId);
                TextBuilder.logMessage(TextBuilder.newBuilder("showSplash-onNo 广告位id=")//执行广告失败
                        .append(slotId)
                        .append("---code:S ")
                        .append(code)
                        .append("---message:"), message, "OpenDspSDK");
                // onerror is the only call this class makes on the load listener; onLoad is never
                // called here.
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onClick() {
        Logger.d("OpenDspSDK", "showSplash-onClick");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/click", slotId, activity, requestId, posId, 0, owner.platform, owner.userId);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void onShow() {
        Logger.d("OpenDspSDK", "showSplash-onShow");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request success is tracked first and the impression second, so the two counts
                // stay paired for each splash that is shown.
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/request_success", slotId, activity, requestId, posId, 0, owner.platform, owner.userId);

                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/imp", slotId, activity, requestId, posId, 0, owner.platform, owner.userId);
                if (listener != null) {
                    listener.onShow();
                }

            }
        });
    }

    @Override
    public void onClose() {
        Logger.d("OpenDspSDK", "showSplash-onClose");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/close", slotId, activity, requestId, posId, 0, owner.platform, owner.userId);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
}
