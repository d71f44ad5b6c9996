/*
 * Receives Baidu express native-ad callbacks for one request and forwards them. A non-empty load
 * renders every response through the loader, tracks one success event and hands all ad views to
 * the caller's listener at once. An empty load, a load failure or a no-ad result ends in
 * itemListener.onerror(). The two failure callbacks post their work to the activity's UI thread,
 * while onNativeLoad runs on whatever thread calls it. All fields are fixed at construction and
 * read by every callback.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays Baidu express native results. Tracking sends the slot id, request id and position id in
 * that order. Success events send 5, and both failure logs send 4.
 */
public class BaiduInformationListener implements BaiduNativeManager.ExpressAdListener {
    /**
     * Loader whose renderExpress prepares each response and whose userId goes with every tracking
     * call.
     */
    public final BaiduAdLoader sdk;

    public final Activity activity;

    public final String posId;

    public final String requestId;

    public final OSETInformationListener listener;

    public final SDKItemLoadListener itemListener;


    /**
     * Parameters arrive as posId, requestId, listener, slotId, which is not the order tracking
     * sends them in, so callers must pass arguments by position with care.
     */
    public BaiduInformationListener(BaiduAdLoader sdk, Activity activity, String posId, String requestId,
                             OSETInformationListener listener, String slotId, SDKItemLoadListener itemListener) {
        this.sdk = sdk;
        this.activity = activity;
        this.posId = posId;
        this.requestId = requestId;
        this.listener = listener;
        this.slotId = slotId;
        this.itemListener = itemListener;
    }

    /**
     * Declared below the constructor but still assigned there; a final field may be declared
     * anywhere in the class.
     */
    public final String slotId;

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null or empty list counts as a failure, so the caller gets onerror rather than
        // loadSuccess with an empty list.
        if (list != null && list.size() > 0) {
            List<View> viewList = new ArrayList<>();
            // Each response is rendered before its view is collected; with three responses,
            // renderExpress runs three times and viewList ends with three views in the same order
            // as list.
            for (ExpressResponse response : list) {
                sdk.renderExpress(activity, posId, requestId, listener, response, slotId);
                viewList.add(response.getExpressAdView());
            }
            // Tracked once per batch, not once per ad, and only after every response has been
            // rendered.
            OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request_success",
                    slotId,
                    activity,
                    requestId,
                    posId,
                    5,
                    "baidu",
                    sdk.userId);
            // Neither listener nor itemListener is null-checked. A null one throws
            // NullPointerException here or in the failure paths.
            listener.loadSuccess(viewList);

            Logger.info("BDSDK", "showInformation-onNativeLoad");
        } else {
            Logger.info("BDSDK", "showInformation-onNativeLoad code:BD数量为0");
            itemListener.onerror();
        }
    }

    @Override
    public void onNativeFail(int code, String msg) {
        // The tracking, logging and onerror all run on the UI thread, after this method has
        // returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The numeric code, passed through TextBuilder.join, is sent as the error detail.
                OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        4,
                        "baidu",
                        TextBuilder.join(new StringBuilder(), code, ""),
                        sdk.userId);

                // The message is appended last, and the built text goes to appendAndLog under the
                // BDSDK tag.
                TextBuilder.appendAndLog(TextBuilder
                        .newBuilder("showInformation-onNativeFail 广告位id=")
                        .append(slotId)
                        .append("---code:BD")
                        .append(code)
                        .append("---message:"), msg, "BDSDK");
                itemListener.onerror();
            }
        });
    }

    @Override
    public void onNoAd(int code, String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                        slotId,
                        activity,
                        requestId,
                        posId,
                        4,
                        "baidu",
                        TextBuilder.join(new StringBuilder(), code, ""),
                        sdk.userId);

                // Unlike onNativeFail, the tag here is the callback name, and the text has no
                // method prefix.
                TextBuilder.appendAndLog(TextBuilder.newBuilder("广告位id=")
                        .append(slotId)
                        .append("---code:BD")
                        .append(code)
                        .append("---message:"), msg, "showInformation-onNoAd");
                itemListener.onerror();
            }
        });


    }

    /**
     * Video download and landing-page close are only logged; they neither track nor notify either
     * listener.
     */
    @Override
    public void onVideoDownloadSuccess() {
        Logger.info("BDSDK", "showInformation-onVideoDownloadSuccess ");
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.info("BDSDK", "showInformation-onVideoDownloadFailed ");
    }

    @Override
    public void onLpClosed() {
        Logger.info("BDSDK", "showInformation-onLpClosed ");
    }

}
