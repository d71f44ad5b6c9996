/*
 * Caches a loaded reward ad and wires up its playback events. onRewardAdLoad hands the ad to the
 * AdLoadCacheListener and then attaches an interaction listener to it, while onError reports the
 * failure only to the cache listener. Playback events read the owner adapter's videoListener,
 * handler, userId and serverVerify at the moment they fire, so they reach whatever listener the
 * owner holds when the cached ad is shown. Closing ends with the owner's reward cache being
 * destroyed.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.iBookStar.YmLoadManager;
import com.iBookStar.YmRewardAd;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.config.AppConfig;

public class YmRewardCacheListener implements YmLoadManager.RewardAdListener {
    public final String slotId;
    public final Context context;
    public final YmAdapter owner;
    public final AdLoadCacheListener cacheListener;
    public final String requestId, posId;
    /**
     * When true, each show also sends the reward init report to the server.
     */
    public final boolean preload;

    public YmRewardCacheListener(YmAdapter owner, String slotId, Context context, String requestId, String posId, AdLoadCacheListener cacheListener, boolean preload) {
        this.context = context;
        this.slotId = slotId;
        this.requestId = requestId;
        this.owner = owner;
        this.cacheListener = cacheListener;
        this.preload = preload;
        this.posId = posId;
    }

    @Override
    public void onError(int code, String message) {
        // The int code goes into the error report as a string, and every tracking call here uses
        // the platform tag "juliym".
        OsetUtils.trackEventFull("http://track.sdkvendor.example/error/log", slotId, context, requestId, posId, 4, "juliym", code + "", owner.userId);
        TextBuilder.logMessage(TextBuilder.newBuilder("loadReward-onError-cache 广告位id=")//执行广告失败
                .append(slotId)
                .append("---code:YM ")
                .append(code)
                .append("---message:"), message, "YMSDK");
        cacheListener.onFail(requestId, slotId);
    }

    @Override
    public void onRewardAdLoad(YmRewardAd ymRewardAd) {
        Logger.d("YMSDK", "loadReward-onRewardAdLoad-cache");//广告位加载完毕
        // The interaction listener is attached right after caching, so the events below belong to
        // this ad and its requestId.
        cacheListener.onSuccess(owner, ymRewardAd, "juliym", requestId, slotId);
        ymRewardAd.setRewardAdInteractionListener(new YmRewardAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/imp", slotId, context, requestId, posId, 4, "juliym", owner.userId);
                Logger.d("YMSDK", "loadReward-onAdShow-cache");//激励视频展示
                if (preload) {
                    // reward_key_id is owner.userId, or requestId when that is empty.
                    String reward_key_id = requestId;
                    // The null test comes first, so equals is never called on null. Example:
                    // userId "u1" gives reward key "u1", while null or "" keeps requestId.
                    if (null != owner.userId && !owner.userId.equals("")) {
                        reward_key_id = owner.userId;
                    }
                    OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.sdkvendor.example/reward/ad/init", requestId, AppConfig.appKey, posId, reward_key_id);
                }
                if (null != owner.videoListener) {
                    // Show and video start go to the listener together on the calling thread, in
                    // that order.
                    owner.videoListener.onShow();
                    owner.videoListener.onVideoStart();
                }
            }

            @Override
            public void onAdClose() {
                Logger.d("YMSDK", "loadReward-onAdClose-cache");//激励视频关闭
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/close", slotId, context, requestId, posId, 4, "juliym", owner.userId);
                // Posted behind a reward that onRewardVerify posted, so the destroy below cannot
                // drop it.
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != owner.videoListener) {
                            // The close and reward keys are the salted md5 of requestId, so the caller can
                            // match them with onReward.
                            owner.videoListener.onClose(OsetUtils.md5WithSalt(requestId));
                        }
                        owner.destroyRewardCache();
                    }
                });
            }

            @Override
            public void onAdError() {
                Logger.d("YMSDK", "loadReward-onAdError-cache");//广告位播放出错
                // The fixed code "S70004" goes to the error log and, with a message, to
                // videoListener.onError. The cache listener is not told, since it has already
                // received this ad.
                OsetUtils.trackEventFull("http://track.sdkvendor.example/error/log", slotId, context, requestId, posId, 4, "juliym", "S70004", owner.userId);
                if (null != owner.videoListener) {
                    owner.videoListener.onError("S70004", "视频播放错误");
                }
            }

            @Override
            public void onRewardVerify() {//广告位领取激励
                // The logged key is the same salted md5 of requestId that onVideoEnd also
                // receives.
                Logger.d("YMSDK", TextBuilder.newBuilder("loadReward-onRewardVerify-cache key=")
                        .append(OsetUtils.md5WithSalt(requestId))
                        .toString());
                if (owner.serverVerify) {
                    Logger.d("YMSDK", "loadReward-onRewardVerify-cache 服务器回调");
                    // The server report runs on the calling thread, before the posted onReward.
                    // When serverVerify is false, only the client onReward and its tracking
                    // happen.
                    OsetUtils.reportRewardCallback(context.getApplicationContext(), owner.userId, requestId, AppConfig.appKey, posId);
                }
                // The reward callback and its tracking are posted to owner.handler, as is close,
                // while show and the other events run on the calling thread.
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != owner.videoListener) {
                            owner.videoListener.onReward(OsetUtils.md5WithSalt(requestId));
                        }
                        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/reward", slotId, context, requestId, posId, 4, "juliym", owner.userId);
                    }
                });
            }

            @Override
            public void onAdComplete() {
                Logger.d("YMSDK", "loadReward-onAdComplete-cache");//广告位播放完成
                if (null != owner.videoListener) {
                    // onVideoEnd gets the same salted key and runs directly, not through
                    // owner.handler.
                    owner.videoListener.onVideoEnd(OsetUtils.md5WithSalt(requestId));
                }
            }

            @Override
            public void onAdSkipped() {
                Logger.d("YMSDK", "loadReward-onAdSkipped-cache");
                // A skip is only tracked; the video listener hears nothing.
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/skip", slotId, context, requestId, posId, 4, "juliym", owner.userId);
            }

            @Override
            public void onAdClick() {
                Logger.d("YMSDK", "loadReward-onAdClick-cache");//广告位点击
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/click", slotId, context, requestId, posId, 4, "juliym", owner.userId);
                if (null != owner.videoListener) {
                    owner.videoListener.onClick();
                }
            }
        });

    }
}
