/*
 * Handles a Kuaishou draw ad request. A failure tracks an error event with the SDK code, logs it
 * and signals loadListener.onerror. A non-empty batch tracks one request success, then turns every
 * ad into a view and attaches an interaction listener that tracks impressions and first clicks and
 * forwards show, click and playback events to drawInformationListener. The views are collected in
 * list order and delivered through loadSuccess only after all listeners are attached. A later
 * video play error tracks an error with code "0" and signals loadListener.onerror on the UI
 * thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.log.Logger;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Kuaishou draw ad request listener.
 * Handles callbacks when draw ad is loaded or fails on Kuaishou SDK.
 */
public class KuaishouDrawAdListener implements KsLoadManager.DrawAdListener {

    /**
     * Supplies the userId sent with every tracked event.
     */
    public final KsAdapter parent;
    public final Activity activity;
    public final String placementId;
    public final String requestId;
    public final String posId;
    public final SDKItemLoadListener loadListener;
    public final OSETDrawInformationListener drawInformationListener;

    public KuaishouDrawAdListener(KsAdapter parent, Activity activity, String placementId, String requestId, String posId,
                                   SDKItemLoadListener loadListener, OSETDrawInformationListener drawInformationListener) {
        this.parent = parent;
        this.activity = activity;
        this.placementId = placementId;
        this.requestId = requestId;
        this.posId = posId;
        this.loadListener = loadListener;
        this.drawInformationListener = drawInformationListener;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK code is converted to text for the error event, then logged with the
                // message.
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, requestId, posId, 6, "kuaishou", code + "", parent.userId);
                TextBuilder.appendAndLog(TextBuilder.builder("loadDrawVideo-onError code: K\u5e7f\u544a\u6570\u636e\u8bf7\u6c42\u5931\u8d25").append(code), message, "KSSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onDrawAdLoad(final List<KsDrawAd> list) {
        // An empty list, or a null first entry, is a load error, before any success is tracked.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            Logger.error("KSSDK", "loadDrawVideo-onDrawAdLoad code: K\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            loadListener.onerror();
            return;
        }

        // Tracked once per batch, not per ad; e.g. a list of three ads yields one request success
        // event.
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId, activity, requestId, posId, 6, "kuaishou", parent.userId);

        // Built in list order, so view i belongs to ad i.
        List<View> viewList = new ArrayList<>();
        for (final KsDrawAd drawAd : list) {
            // Captured by the listener below, whose click guard tags this view instance.
            final View view = drawAd.getDrawView(activity);
            viewList.add(view);
            drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.debug("KSSDK", "loadDrawVideo-onAdClicked ");
                    // The tag marks that the click of this view has already been tracked
                    if (view.getTag() == null) {
                        // Any non-null tag blocks later tracking for this view, so the tag value
                        // itself does not matter.
                        OsetUtils.trackEventWithAd("http://tracker.example/track/event/click", placementId, activity, requestId, posId, 6, "kuaishou", parent.userId);
                        view.setTag("asdfasfd");
                    }
                    // Forwarded on every click, tracked or not, with a fresh getDrawView result;
                    // e.g. two clicks give one click event and two onAdClicked calls.
                    drawInformationListener.onAdClicked(drawAd.getDrawView(activity));
                }

                @Override
                public void onAdShow() {
                    Logger.debug("KSSDK", "loadDrawVideo-onAdShow ");
                    // Every show is tracked, with no once-only guard as clicks have.
                    OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp", placementId, activity, requestId, posId, 6, "kuaishou", parent.userId);
                    drawInformationListener.onAdShow(drawAd.getDrawView(activity));
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.debug("KSSDK", "loadDrawVideo-onVideoPlayStart ");
                    // Playback start, pause, resume and end are logged and forwarded only; none is
                    // tracked.
                    drawInformationListener.onVideoAdStartPlay();
                }

                @Override
                public void onVideoPlayPause() {
                    Logger.debug("KSSDK", "loadDrawVideo-onVideoPlayPause ");
                    drawInformationListener.onVideoAdPaused();
                }

                @Override
                public void onVideoPlayResume() {
                    Logger.debug("KSSDK", "loadDrawVideo-onVideoPlayResume ");
                    drawInformationListener.onVideoAdContinuePlay();
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.debug("KSSDK", "loadDrawVideo-onVideoPlayEnd ");
                    drawInformationListener.onVideoAdComplete();
                }

                @Override
                public void onVideoPlayError() {
                    // This callback gives no code, so the error is tracked with a fixed "0" and
                    // reported through loadListener on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, requestId, posId, 6, "kuaishou", "0", parent.userId);
                            Logger.error("KSSDK", "loadDrawVideo-onVideoPlayError code:K \u89c6\u9891\u64ad\u653e\u9519\u8bef");
                            loadListener.onerror();
                        }
                    });
                }
            });
        }
        // Delivered only after every ad has its listener, so events from any view are already
        // routed.
        drawInformationListener.loadSuccess(viewList);
    }
}
