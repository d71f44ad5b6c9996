/*
 * Handles loading of a rewarded video that is cached for later play. Only two callbacks act. An
 * error posts on owner.handler an error report and listener.onFail. The cached-video callback that
 * carries the ad posts a request-success report, binds the interaction listener through
 * owner.bindRewardListener with rewardVerify, and passes the ad with owner to listener.onSuccess.
 * The load callback and the no-argument cached callback only log, so success is signalled only by
 * onRewardVideoCached(TTRewardVideoAd).
 */
package com.kc.openset.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

/**
 * Chuanshanjia激励视频广告缓存加载回调
 * 用于激励视频广告加载完成后的回调处理，包括缓存成功和失败的回调
 */
public class RewardVideoCacheCallback implements TTAdNative.RewardVideoAdListener {
    // 关联的广告加载器
    public final ChuanshanjiaAdLoader owner;
    // 广告唯一标识
    public final String adId;
    // 上下文
    public final android.content.Context context;
    // 广告位ID
    public final String posId;
    // 应用ID
    public final String appId;
    // 视频缓存监听器
    public final com.kc.openset.ad.AdLoadCacheListener listener;
    // 是否需要验证奖励
    public final boolean rewardVerify;

    /**
     * Keeps everything needed to report and hand the cached video back. The loader's handler and
     * userId are read later, when callbacks fire, not at construction.
     */
    public RewardVideoCacheCallback(ChuanshanjiaAdLoader owner, String adId, android.content.Context context, String posId, String appId, com.kc.openset.ad.AdLoadCacheListener listener, boolean rewardVerify) {
        this.owner = owner;
        this.adId = adId;
        this.context = context;
        this.posId = posId;
        this.appId = appId;
        this.listener = listener;
        this.rewardVerify = rewardVerify;
    }

    /**
     * 广告加载失败回调
     * @param code 错误码
     * @param message 错误信息
     */
    @Override
    public void onError(final int code, final String message) {
        // The report, log and listener call run on owner.handler's thread, so owner.handler must
        // be set before the SDK reports an error.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // 上报视频缓存失败事件
                OsetUtils.trackEventFull("http://track.adservice.example/error/log", adId, context, posId, appId, 4, "chuanshanjia", TextBuilder.concat(new StringBuilder(), code, ""), owner.userId);

                // listener.onFail receives posId then adId, the same order as the last two
                // arguments of onSuccess.
                TextBuilder.appendAndLog(TextBuilder.create("showRewardVideo-onError-cache 广告位id=").append(adId).append("---code:B ").append(code).append("---message:B"), message, "TTSDK");
                // 通知视频缓存失败
                listener.onFail(posId, adId);
            }
        });
    }

    /**
     * 广告加载成功回调
     * @param rewardVideoAd 加载的激励视频广告对象
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        // The ad handed here is not kept; only the one passed to
        // onRewardVideoCached(TTRewardVideoAd) is bound and handed on.
        Logger.debug("TTSDK", "showRewardVideo-onRewardVideoAdLoad-cache");
    }

    /**
     * 视频缓存回调
     */
    @Override
    public void onRewardVideoCached() {
        Logger.debug("TTSDK", "showRewardVideo-onRewardVideoCached-cache");
    }

    /**
     * 视频缓存完成回调
     * @param ttRewardVideoAd 激励视频广告对象
     */
    @Override
    public void onRewardVideoCached(final TTRewardVideoAd ttRewardVideoAd) {
        // Order inside the runnable is report, bind, then notify, so the ad already has its
        // interaction listener when listener.onSuccess receives it.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.info("TTSDK", TextBuilder.create("showRewardVideo-onRewardVideoCached-cache ttRewardVideoAd = ").append(ttRewardVideoAd).toString());

                // 上报视频缓存成功事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/request_success", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);

                // 处理视频缓存完成
                owner.bindRewardListener(context, rewardVerify, posId, appId, ttRewardVideoAd, adId);

                // 通知视频缓存成功
                listener.onSuccess(owner, ttRewardVideoAd, "chuanshanjia", posId, adId);
            }
        });
    }
}
