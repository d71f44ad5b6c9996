/*
 * Handles results of a full-screen video load. When the list holds at least one ad, it records a
 * request success, stores the first ad in holder.fullScreenAd, attaches an interaction listener,
 * then reports onLoad to itemListener and videoListener. Interaction events and errors are posted
 * to the activity's UI thread, where they send tracking events with source tag 3 and holder.userId
 * and are forwarded to videoListener when it is not null. Load errors and playback errors both end
 * in itemListener.onerror().
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener{
    public final OSETVideoListener videoListener;
    public final SDKItemLoadListener itemListener;
    public final String posId;
    public final String appId;
    public final String placement;
    public final KsAdapter holder;
    public final Activity activity;

    public KsFullScreenAdListener(KsAdapter holder, Activity activity, String posId, String appId, String placement, SDKItemLoadListener itemListener, OSETVideoListener videoListener) {
        this.holder = holder;
        this.activity = activity;
        this.posId=posId;
        this.appId=appId;
        this.placement=placement;
        this.itemListener=itemListener;
        this.videoListener=videoListener;
    }

    @Override
    public void onError(final int code, final String message) {
        // Posted to the UI thread so tracking and itemListener run there, whichever thread the SDK
        // reports from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://track.adtrack.example/error/log", posId, activity, appId, placement,
                        3, "kuaishou",
                        TextBuilder.appendAndGet(new StringBuilder(), code, ""), holder.userId);
                // The log line carries both the numeric code (prefixed "K") and the SDK's message,
                // while the tracking event carries only the code.
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showFullVideo-onError 广告位id=").append(posId).append("---code:K").append(code).append("---code:message:"), message, "KSSDK");
                itemListener.onerror();
            }
        });
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
        // Only logs. Loaded ads are handled in onFullScreenVideoAdLoad.
        Logger.debug("KSSDK","showFullVideo-onFullScreenVideoResult");

    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        Logger.debug("KSSDK","showFullVideo-onFullScreenVideoAdLoad");
        // A null or empty list does nothing at all: neither onLoad nor onerror is called, so the
        // caller gets no outcome from this callback.
        if (adList != null && adList.size() > 0) {
            OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/request_success", posId, activity, appId, placement,
                    3, "kuaishou", holder.userId);
            // Only the first ad is kept, and any earlier ad stored on the holder is overwritten.
            holder.fullScreenAd = adList.get(0);
            // The listener is attached before onLoad is reported, so the ad is fully wired by the
            // time callers may show it.
            holder.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.debug("KSSDK","showFullVideo-onAdClicked");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/click", posId, activity, appId, placement,
                                    3, "kuaishou", holder.userId);
                            if (videoListener != null){
                                videoListener.onClick();
                            }
                        }
                    });
                }

                @Override
                public void onPageDismiss() {
                    Logger.debug("KSSDK","showFullVideo-onPageDismiss");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/close", posId, activity, appId,
                                    placement, 3, "kuaishou", holder.userId);
                            if (videoListener != null){
                                // Closing passes an empty string, the same value onVideoEnd
                                // receives.
                                videoListener.onClose("");
                            }
                        }
                    });
                }

                @Override
                public void onVideoPlayError(final int code, final int extra) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The extra value is logged after the "message:" label, so code 1 with
                            // extra 2 logs "---code:K1---code:message:2".
                            Logger.error("KSSDK", TextBuilder.newBuilder("showFullVideo-onVideoPlayError 广告位id=").append(posId).append("---code:K").append(code).append("---code:message:").append(extra).toString());
                            // A playback error sends no tracking event and is not passed to
                            // videoListener; only the item listener hears of it.
                            itemListener.onerror();
                        }
                    });
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.debug("KSSDK","showFullVideo-onVideoPlayEnd");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListener != null){
                                videoListener.onVideoEnd("");
                            }
                        }
                    });
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.debug("KSSDK","showFullVideo-onVideoPlayStart");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The impression is tracked when playback starts, so onShow and
                            // onVideoStart fire together in that order.
                            OsetUtils.trackEventWithAd("http://track.adtrack.example/track/event/imp", posId, activity, appId,
                                    placement, 3, "kuaishou", holder.userId);
                            if (videoListener != null) {
                                videoListener.onShow();
                                videoListener.onVideoStart();
                            }
                        }
                    });
                }

                @Override
                public void onSkippedVideo() {
                    // A skip is only logged, and no close or end event is sent for it.
                    Logger.debug("KSSDK","showFullVideo-onSkippedVideo");
                }
            });
            // Unlike the interaction events, the load is reported on the SDK's calling thread, not
            // through runOnUiThread.
            itemListener.onLoad("kuaishou");
            if (videoListener != null) {
                videoListener.onLoad();
            }
        }
    }
}
