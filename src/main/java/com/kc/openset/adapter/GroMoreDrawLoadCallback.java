/*
 * Turns the result of a GroMore draw feed request into calls on the draw information listener. A
 * failure is posted to the main handler, where it is tracked, logged and reported through
 * itemListener.onerror. A success is rejected if the activity is gone or no ads came back.
 * Otherwise request success is tracked, and each ad gets a video listener and a
 * GroMoreDrawAdListener, has its express view collected and is rendered. The collected views then
 * go to loadSuccess. Start, pause, resume and completion events are passed to the draw listener on
 * the main handler.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

import java.util.ArrayList;
import java.util.List;

public class GroMoreDrawLoadCallback implements GMDrawAdLoadCallback {
    public final GroMoreAdLoader manager;
    public final Activity activity;
    public final SDKItemLoadListener itemListener;
    public final String placementId;
    public final String slotId;
    public final String extraId;
    public final OSETDrawInformationListener drawListener;

    public GroMoreDrawLoadCallback(GroMoreAdLoader manager, Activity activity, SDKItemLoadListener itemListener, String placementId, String slotId, String extraId, OSETDrawInformationListener drawListener) {
        this.manager = manager;
        this.activity = activity;
        this.itemListener = itemListener;
        this.placementId = placementId;
        this.slotId = slotId;
        this.extraId = extraId;
        this.drawListener = drawListener;
    }

    @Override
    public void onAdLoadFail(final AdError adError) {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // adError.code + "" sends the numeric code as text, so code 20005 is tracked as
                // "20005".
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, activity, slotId, extraId, 6,
                        "gromore", adError.code + "", manager.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showDrawFeed-onAdLoadFail---广告位id=")
                        .append(placementId).append("---code:G ").append(adError.code)
                        .append("--message:B"), adError.message, "GroMoreSDK");
                itemListener.onerror();
            }
        });

    }
    @Override
    public void onAdLoadSuccess(List<GMDrawAd> ads) {
        // The activity is checked before the list, so a destroyed activity reports an error even
        // when ads did arrive. isDestroyed is only called from API 17 up.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            itemListener.onerror();
            Logger.e("GroMoreSDK", "showDrawFeed-onAdLoadSuccess---Activity已销毁");
            return;
        }
        // A null or empty list is a load error too.
        if (null==ads||ads.isEmpty()){
            Logger.e("GroMoreSDK", "showDrawFeed-onAdLoadSuccess---code:G 数量为0");
            itemListener.onerror();
            return;
        }
        // Request success is tracked once per successful load, not once per ad.
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", placementId,
                activity, slotId, extraId, 6,"gromore", manager.userId);
        final List<View> list=new ArrayList<>();
        // Views are collected in the SDK's list order, one per ad. Each ad gets its own listeners,
        // so a callback always refers to the ad that fired it.
        for (final GMDrawAd ad : ads) {
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onProgressUpdate(long current, long duration) {
                    Logger.d("GroMoreSDK", "showDrawFeed-onProgressUpdate");
                }

                @Override
                public void onVideoCompleted() {
                    Logger.d("GroMoreSDK", "showDrawFeed-onVideoCompleted");
                    manager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdComplete();
                        }
                    });
                }

                @Override
                public void onVideoError(final AdError adError) {
                    TextBuilder.appendAndLog(TextBuilder.newBuilder("showDrawFeed-onVideoError---广告位id=")
                            .append(placementId).append("---code:G ")
                            .append(adError.code).append("--message:B"), adError.message,"GroMoreSDK");
                    itemListener.onerror();
                }

                @Override
                public void onVideoPause() {
                    Logger.d("GroMoreSDK", "showDrawFeed-onVideoPause");
                    manager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdPaused();
                        }
                    });
                }

                @Override
                public void onVideoResume() {
                    Logger.d("GroMoreSDK", "showDrawFeed-onVideoResume");
                    manager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdContinuePlay();
                        }
                    });
                }

                @Override
                public void onVideoStart() {
                    Logger.d("GroMoreSDK", "showDrawFeed-onVideoStart");
                    manager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdStartPlay();
                        }
                    });
                }
            });
            ad.setDrawAdListener(new GroMoreDrawAdListener(this,ad));
            // The express view is read before render() is called on the ad, and the list keeps
            // that reference.
            View expressView = ad.getExpressView();
            list.add(expressView);
            ad.render();
         }
        // The list is filled for every ad before this post, so loadSuccess receives one view per
        // ad, for example three views for three ads.
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                drawListener.loadSuccess(list);
            }
        });
    }
}
