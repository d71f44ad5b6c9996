/*
 * Receives OpenDsp banner callbacks and reposts each one to the activity's UI thread as a small
 * Runnable (ClickCallback, CloseCallback, ShowCallback, ErrorCallback). Each Runnable reads this
 * object's fields to track the event and notify the caller. Click, close and show are logged here
 * first, on the calling thread; errors are logged only inside ErrorCallback.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.od.util.ODListener;

public class BannerListener implements ODListener {

    public final DspAdLoader dspAdLoader;

    public final Activity activity;

    public final String slotId;

    public final String requestId;

    public final String posId;

    public final OSETListener listener;

    public final SDKItemLoadListener itemListener;

    /**
     * Holds the context of one banner request; the public final fields are what the callback
     * classes read when they run.
     */
    public BannerListener(DspAdLoader dspAdLoader, Activity activity, String slotId, String requestId, String posId, OSETListener listener, SDKItemLoadListener itemListener) {
        this.dspAdLoader = dspAdLoader;
        this.activity = activity;
        this.slotId = slotId;
        this.requestId = requestId;
        this.posId = posId;
        this.listener = listener;
        this.itemListener = itemListener;
    }

    @Override
    public void onClick() {
        Logger.debug("OpenDspSDK", "showBanner-onClick");
        activity.runOnUiThread(new ClickCallback(this));
    }

    @Override
    public void onClose() {
        Logger.debug("OpenDspSDK", "showBanner-onClose");
        activity.runOnUiThread(new CloseCallback(this));
    }

    @Override
    public void onNo(int code, String msg) {
        activity.runOnUiThread(new ErrorCallback(this, code, msg));
    }

    @Override
    public void onShow() {
        Logger.debug("OpenDspSDK", "showBanner-onShow");
        activity.runOnUiThread(new ShowCallback(this));
    }

}
