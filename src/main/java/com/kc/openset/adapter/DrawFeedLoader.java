/*
 * Receives the result of a draw-style express feed request and hands the ad views to an
 * OSETDrawInformationListener. An SDK error, a finished or destroyed activity, or an empty result
 * each end in loadListener.onerror(). On success it tracks request success and wires video and
 * interaction listeners into every ad. It then collects each ad's express view, asks the ad to
 * render, and posts the whole list to drawListener on the UI thread. Later video events, clicks
 * and shows are forwarded to drawListener on the UI thread, and clicks and shows are also tracked.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedLoader implements TTAdNative.NativeExpressAdListener {

    public final ChuanshanjiaAdLoader loader;
    public final Activity activity;
    public final String spaceId;
    public final String accid;
    public final String adxSlotId;
    /**
     * Called on every failure path here, including video errors that arrive after loadSuccess. It
     * is never null-checked, so it must be non-null.
     */
    public final SDKItemLoadListener loadListener;
    /**
     * Receives the list of views and the video, click and show callbacks. Each of these calls is
     * posted to the UI thread.
     */
    public final OSETDrawInformationListener drawListener;

    public DrawFeedLoader(ChuanshanjiaAdLoader loader, Activity activity, String spaceId,
                          String accid, String adxSlotId, SDKItemLoadListener loadListener,
                          OSETDrawInformationListener drawListener) {

        this.loader = loader;
        this.activity = activity;
        this.spaceId = spaceId;
        this.accid = accid;
        this.adxSlotId = adxSlotId;
        this.loadListener = loadListener;
        this.drawListener = drawListener;
    }

    @Override
    public void onError(final int code, final String message) {
        // Tracking and onerror both run on the UI thread, like the other forwarded callbacks in
        // this class.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric code is turned into a string by appending it to an empty
                // StringBuilder. The 6 is the slot type passed with every event in this class.
                OsetUtils.trackEventFull("http://track.adserver.example/error/log", spaceId, activity,
                        accid, adxSlotId, 6, "chuanshanjia", TextBuilder.appendToString(new StringBuilder(), code, ""),
                        loader.appId);
                TextBuilder.appendAndLog(TextBuilder.of("showDrawFeed-onError\u5e7f\u544a\u4f4did=").append(spaceId)
                        .append("---code:B ").append(code).append("--message:B"), message, "TTSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        // Stops views from going to an activity that is gone. Activity.isDestroyed exists only
        // from API 17, so older devices rely on isFinishing alone.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
                || activity.isFinishing()) {
            loadListener.onerror();
            Logger.error("TTSDK", "showDrawFeed-onNativeExpressAdLoad activity\u5df2\u9500\u6bc1");
            return;
        }
        // An empty or null list is a load error too.
        if (ads == null || ads.size() == 0) {
            Logger.error("TTSDK", "showDrawFeed-onNativeExpressAdLoad code:B\u6570\u91cf\u4e3a0");
            loadListener.onerror();
            return;
        }
        Logger.error("TTSDK", "showDrawFeed-onError ");
        OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/request_success", spaceId,
                activity, accid, adxSlotId, 6, "chuanshanjia", loader.appId);
        // Filled in the same order as ads. It is handed over only after every ad has been wired
        // and asked to render.
        final List<View> adViews = new ArrayList<>();
        for (final TTNativeExpressAd ad : ads) {
            // Each ad gets its own listener instance that closes over that ad, so the video error
            // handler reaches that ad's view.
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoAdStartPlay() {
                    Logger.debug("TTSDK", "showDrawFeed-onVideoAdStartPlay ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdStartPlay();
                        }
                    });
                }

                @Override
                public void onVideoAdPaused() {
                    Logger.debug("TTSDK", "showDrawFeed-onVideoAdPaused ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdPaused();
                        }
                    });
                }

                @Override
                public void onVideoAdContinuePlay() {
                    Logger.debug("TTSDK", "showDrawFeed-onVideoAdContinuePlay ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdContinuePlay();
                        }
                    });
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoLoad() {
                    Logger.debug("TTSDK", "showDrawFeed-onVideoLoad ");
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    Logger.error("TTSDK", TextBuilder.of("showDrawFeed-onVideoLoad \u5e7f\u544a\u4f4did=")
                            .append(spaceId)
                            .append("---code:B ").append(errorCode).append("--message:B").append(extraCode)
                            .toString());
                    // Only the pair errorCode 1 with extraCode -38 takes this branch. It detaches
                    // everything from the view's parent and adds the ad's view back, so the view
                    // must already sit in a ViewGroup at this point.
                    if (errorCode == 1 && extraCode == -38) {
                        ViewGroup viewGroup = (ViewGroup) ad.getExpressAdView().getParent();
                        viewGroup.removeAllViews();
                        viewGroup.addView(ad.getExpressAdView());
                    }
                    // Not posted to the UI thread. It runs for every video error, whether or not
                    // the branch above was taken.
                    loadListener.onerror();
                }

                @Override
                public void onVideoAdComplete() {
                    Logger.debug("TTSDK", "showDrawFeed-onVideoAdComplete ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdComplete();
                        }
                    });
                }

                @Override
                public void onClickRetry() {
                    Logger.debug("TTSDK", "showDrawFeed-onClickRetry ");
                }
            });
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked(final View view, final int type) {
                    Logger.debug("TTSDK", "showDrawFeed-onAdClicked ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A click is tracked before drawListener hears of it, and the clicked
                            // view is passed along.
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/click",
                                    spaceId, activity, accid, adxSlotId, 6, "chuanshanjia",loader.appId);
                            drawListener.onAdClicked(view);
                        }
                    });
                }

                @Override
                public void onAdDismiss() {
                    Logger.debug("TTSDK", "showDrawFeed-onAdDismiss ");
                }

                @Override
                public void onAdShow(final View view, final int type) {
                    Logger.debug("TTSDK", "showDrawFeed-onAdShow ");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The impression is tracked first, then drawListener receives the
                            // shown view.
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/imp",
                                    spaceId, activity, accid, adxSlotId, 6, "chuanshanjia",loader.appId);
                            drawListener.onAdShow(view);
                        }
                    });
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Render failures are only logged. They neither call onerror nor remove the
                    // view from adViews.
                    Logger.debug("TTSDK", "showDrawFeed-onRenderFail code=" + code + " msg=" + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Logger.debug("TTSDK", "showDrawFeed-onRenderSuccess");
                }
            });
            // The view is added to the list before render() is called on the ad.
            adViews.add(ad.getExpressAdView());
            ad.render();
        }
        // Posted once after the loop, so drawListener gets all views in a single loadSuccess call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawListener.loadSuccess(adViews);
            }
        });
    }
}
