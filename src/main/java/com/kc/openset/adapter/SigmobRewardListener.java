/*
 * Listens to a Sigmob reward video load made for the ad cache and passes on each stage. Load
 * results go to the AdLoadCacheListener with the request key and this placement id. Play events go
 * to manager.videoListener, which is read from the manager when each event fires and null-checked
 * every time. Most work is posted to the manager's main handler, but the reward report is sent
 * first, on the callback thread. md5WithSalt of requestKey is the key handed to the close, end and
 * reward callbacks, and closing destroys the manager's reward cache.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

public class SigmobRewardListener implements WindRewardVideoAdListener {
    public final SigMobSdk manager;
    public final String placementId;
    public final Context context;
    public final String requestKey;
    public final String extraId;
    public final AdLoadCacheListener loadListener;
    /**
     * serverVerify only decides the init report at play start. The reward report depends on
     * manager.serviceReward instead.
     */
    public final boolean serverVerify;

    public SigmobRewardListener(SigMobSdk manager, String placementId, Context context, String requestKey, String extraId, AdLoadCacheListener loadListener, boolean serverVerify) {
        this.manager = manager;
        this.placementId = placementId;
        this.context = context;
        this.requestKey = requestKey;
        this.extraId = extraId;
        this.loadListener = loadListener;
        this.serverVerify = serverVerify;
    }

    @Override
    public void onRewardAdClicked(String s) {
        // The logged s is the SDK's own argument, while tracking below uses the stored
        // placementId.
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdClicked-cache placementId=" + s);
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/click", placementId, context, requestKey, extraId, 4,"sigmob", manager.userId);
                if (null!=manager.videoListener){
                    manager.videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onRewardAdClosed(String s) {
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdClosed-cache s=" + s);
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/close", placementId, context, requestKey, extraId, 4,"sigmob", manager.userId);
                if (null!=manager.videoListener){
                    manager.videoListener.onClose(OsetUtils.md5WithSalt(requestKey));
                }
                // The cache is destroyed in the same runnable after onClose, so the listener is
                // told of the close before the cached ad is dropped.
                manager.destroyRewardCache();
            }
        });
    }

    @Override
    public void onRewardAdLoadError(WindAdError adError, String s) {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, context, requestKey, extraId, 4,
                        "sigmob", adError.getErrorCode() + "", manager.userId);
                Logger.e("SigMobSDK", TextBuilder.newBuilder("showRewardVideo-onRewardAdLoadError-cache广告位id=")
                        .append(placementId).append("---code:E ")
                        .append(adError.getErrorCode()).append("---message:").append(adError.getMessage()).toString());
                // The SDK's error code goes only to tracking and the log. The cache listener
                // receives just the request key and placement id.
                loadListener.onFail(requestKey, placementId);
            }
        });
    }
    @Override
    public void onRewardAdLoadSuccess(String placementId) {

        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdLoadSuccess-cache placementId=" + placementId);
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/request_success", SigmobRewardListener.this.placementId, context, requestKey, extraId, 4,"sigmob", manager.userId);
                // manager.rewardVideoAd is read when the runnable runs and is passed as the loaded
                // ad along with the network name.
                loadListener.onSuccess(manager, manager.rewardVideoAd, "sigmob", requestKey, SigmobRewardListener.this.placementId);
            }
        });
    }

    @Override
    public void onRewardAdPlayEnd(String s) {
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdPlayEnd-cache s=" + s);
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null!=manager.videoListener){
                    manager.videoListener.onVideoEnd(OsetUtils.md5WithSalt(requestKey));
                }
            }
        });
    }

    @Override
    public void onRewardAdPlayError(WindAdError adError, String s) {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://tracker.example/error/log", placementId, context, requestKey, extraId, 4,
                        "sigmob", adError.getErrorCode() + "", manager.userId);
                Logger.e("SigMobSDK", TextBuilder.newBuilder("showRewardVideo-onRewardAdPlayError-cache广告位id=")
                        .append(placementId).append("---code:E ")
                        .append(adError.getErrorCode()).append("---message:")
                        .append(adError.getMessage()).toString());
                if (null!=manager.videoListener){
                    // The listener gets a fixed code and message instead of the SDK error. The
                    // real code reaches only tracking and the log.
                    manager.videoListener.onError("S70004","视频播放错误");
                }
            }
        });
    }

    @Override
    public void onRewardAdPlayStart(String placementId) {
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdPlayStart-cache placementId=" + placementId);

        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When serverVerify is set, the init report goes out before the impression is
                // tracked and before onShow.
                if (serverVerify) {
                    OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.example/reward/ad/init",
                            requestKey, AppConfig.appKey, extraId, manager.userId);
                }
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/imp", SigmobRewardListener.this.placementId, context, requestKey, extraId,4,"sigmob", manager.userId);
                if (null!=manager.videoListener){
                    // One play-start event fires both onShow and onVideoStart, in that order.
                    manager.videoListener.onShow();
                    manager.videoListener.onVideoStart();
                }
            }
        });
    }

    @Override
    public void onRewardAdPreLoadFail(String placementId) {
        // Preload results only log and do not reach either listener.
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdPreLoadFail-cache placementId=" + placementId);
    }

    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {
        Logger.d("SigMobSDK", "showRewardVideo-onRewardAdPreLoadSuccess-cache placementId=" + placementId);
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
        // windRewardInfo may be null. The log then leaves the isReward value blank instead of
        // dereferencing it.
        if (null!=windRewardInfo){
            Logger.d("SigMobSDK", TextBuilder.newBuilder("showRewardVideo-onRewardAdRewarded-cache + isReward = ")
                    .append(windRewardInfo.isReward()).append(" placementId=")
                    .append(placementId).append(" key=").append(OsetUtils.md5WithSalt(requestKey)).toString());
        }else {
            Logger.d("SigMobSDK", "showRewardVideo-onRewardAdRewarded-cache + isReward =  placementId="
                    + placementId + " key=" + OsetUtils.md5WithSalt(requestKey));
        }
        // This report runs on the SDK callback thread, before the posted runnable, and depends on
        // manager.serviceReward, not on serverVerify.
        if (manager.serviceReward) {
            Logger.d("SigMobSDK", "showRewardVideo-onRewardAdRewarded-cache 服务器验证");
            OsetUtils.reportRewardCallback(context.getApplicationContext(), manager.userId, requestKey, AppConfig.appKey,extraId);
        }
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null!=manager.videoListener){
                    // onReward is delivered before the reward event is tracked. Both use the same
                    // requestKey, hashed for the listener and raw for tracking.
                    manager.videoListener.onReward(OsetUtils.md5WithSalt(requestKey));
                }
                OsetUtils.trackEventWithAd("http://tracker.example/track/event/reward", SigmobRewardListener.this.placementId, context, requestKey, extraId, 4, "sigmob", manager.userId);
            }
        });

    }
}
