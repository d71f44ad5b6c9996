/*
 * Forwards each full-screen video callback from the vendor SDK to a tracking call through
 * OsetUtils and to the caller's OSETVideoListener, while the load outcome goes to the
 * SDKItemLoadListener. Show, click, close, failure and load success are wrapped in runOnUiThread
 * before they track and notify. Download, completion and skip events are only logged. onAdLoaded
 * first checks that the activity is still alive, and reports an error to the load listener instead
 * of success when it is not. Every event uses the constructor's slot, request and position ids and
 * reads the loader's userId when the posted task runs.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

/**
 * Bridges Baidu full-screen video callbacks to the SDK's video listener and loader listener,
 * reporting each event with ad type 3 and the loader's userId.
 */
public class BaiduFullScreenAdListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    public final String slotId;
    public final Activity activity;
    public final BaiduAdLoader baiduAdLoader;
    /**
     * requestId and posId are passed unchanged, next to slotId, into every tracking call.
     */
    public final String requestId, posId;
    /**
     * May be null; each use in this class is null-checked, so a load can go ahead without a video
     * listener.
     */
    public final OSETVideoListener videoListener;
    public final SDKItemLoadListener loadListener;

    public BaiduFullScreenAdListener(BaiduAdLoader baiduAdLoader, Activity activity, String slotId, String requestId, String posId, OSETVideoListener videoListener, SDKItemLoadListener loadListener) {
        this.slotId = slotId;
        this.baiduAdLoader = baiduAdLoader;
        this.activity = activity;
        this.requestId = requestId;
        this.videoListener = videoListener;
        this.loadListener = loadListener;
        this.posId = posId;
    }

    @Override
    public void onAdShow() {
        Logger.d("BDSDK", "loadFullScreen-onAdShow");
        // runOnUiThread runs the task at once when called on the UI thread; otherwise it queues
        // the task there, so tracking and listener calls share the activity's thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/imp", slotId, activity, requestId, posId, 3, "baidu", baiduAdLoader.userId);
                if (videoListener != null) {
                    // The single show callback produces both onShow and onVideoStart, in that
                    // order.
                    videoListener.onShow();
                    videoListener.onVideoStart();
                }
            }
        });
    }

    @Override
    public void onAdClick() {
        Logger.d("BDSDK", "loadFullScreen-onAdClick");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/click", slotId, activity, requestId, posId, 3, "baidu", baiduAdLoader.userId);
                if (videoListener != null) {
                    videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onAdClose(float v) {
        Logger.d("BDSDK", "loadFullScreen-onAdClose");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The close callback's float argument is ignored, and the listener gets an empty
                // string as its close key.
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/close", slotId, activity, requestId, posId, 3, "baidu", baiduAdLoader.userId);
                if (videoListener != null) {
                    videoListener.onClose("");
                }
            }
        });
    }

    @Override
    public void onAdFailed(final String failInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw failure text goes to the error log report and to the local log, and then
                // the load listener hears that this source failed.
                OsetUtils.trackEventFull("http://track.sdkvendor.example/error/log", slotId, activity, requestId, posId, 3, "baidu", failInfo, baiduAdLoader.userId);
                TextBuilder.logMessage(TextBuilder.newBuilder("loadFullScreen-onAdFailed 广告位id=")//执行广告失败
                        .append(slotId)
                        .append("---code:BD"), failInfo, "BDSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.d("BDSDK", "loadFullScreen-onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.d("BDSDK", "loadFullScreen-onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        Logger.d("BDSDK", "loadFullScreen-playCompletion");
    }

    @Override
    public void onAdLoaded() {
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            // Example: an activity that finished while the ad was loading gets onerror() instead
            // of onLoad, so nothing is delivered to a screen that is closing.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Logger.d("BDSDK", "loadFullScreen-onAdLoaded");//广告物料加载完毕
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/request_success", slotId, activity, requestId, posId, 3, "baidu", baiduAdLoader.userId);
                        // The load listener gets the platform tag "baidu" first, and
                        // videoListener.onLoad follows it.
                        loadListener.onLoad("baidu");
                        if (videoListener != null) {
                            videoListener.onLoad();
                        }

                    }
                });
            } else {
                // The error path runs on the calling thread, without runOnUiThread.
                loadListener.onerror();
                Logger.d("BDSDK", "loadFullScreen-onAdLoaded activity已销毁");
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                Logger.d("BDSDK", "loadFullScreen-onAdLoaded");//广告物料加载完毕
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/request_success", slotId, activity, requestId, posId, 3, "baidu", baiduAdLoader.userId);
                        loadListener.onLoad("baidu");
                        if (videoListener != null) {
                            videoListener.onLoad();
                        }

                    }
                });
            } else {
                loadListener.onerror();
                Logger.d("BDSDK", "loadFullScreen-onAdLoaded activity已销毁");
            }
        }

    }

    @Override
    public void onAdSkip(float v) {
        Logger.d("BDSDK", "loadFullScreen-onAdSkip");
    }
}
