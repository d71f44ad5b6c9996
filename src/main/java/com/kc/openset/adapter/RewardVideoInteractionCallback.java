/*
 * Turns play events of a cached rewarded video into reports and calls on owner.videoListener. That
 * listener is read fresh at each event; when it is null, only logging and reporting happen. Most
 * events post to owner.handler, but the skip report and the reward-callback report run on the
 * calling thread. Show also sends a reward init report when verifyEnabled is set. A granted reward
 * sends a reward callback report when owner.rewardCallbackEnabled is set. Close reports, notifies
 * and then destroys the owner's reward cache. Keys given to the listener are
 * OsetUtils.md5WithSalt(posId), not the raw slot id.
 */
package com.kc.openset.adapter;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

/**
 * Chuanshanjia激励视频广告交互回调
 * 用于监听激励视频广告的展示、点击、关闭等交互事件
 * 处理广告的播放状态反馈和奖励验证逻辑
 */
public class RewardVideoInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {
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
    // 是否启用奖励验证
    public final boolean verifyEnabled;

    /**
     * Only the values fixed per ad are stored; owner.userId, owner.videoListener, owner.handler
     * and owner.rewardCallbackEnabled are read at each event, so later changes on owner are seen.
     */
    public RewardVideoInteractionCallback(ChuanshanjiaAdLoader owner, String adId, android.content.Context context, String posId, String appId, boolean verifyEnabled) {
        this.owner = owner;
        this.adId = adId;
        this.context = context;
        this.posId = posId;
        this.appId = appId;
        this.verifyEnabled = verifyEnabled;
    }

    /**
     * 广告播放完成回调
     */
    @Override
    public void onVideoComplete() {
        // Video end, close and reward pass the salted hash of posId, so code that matches these
        // keys must hash posId the same way.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // 通知视频播放结束
                if (owner.videoListener != null) {
                    owner.videoListener.onVideoEnd(OsetUtils.md5WithSalt(posId));
                }

                Logger.debug("TTSDK", "bindRewardVideo-onVideoComplete-cache");
            }
        });
    }

    /**
     * 广告播放错误回调
     */
    @Override
    public void onVideoError() {
        // A play error sends no tracking report; the listener gets the fixed code S70004 and a
        // message.
        Logger.debug("TTSDK", "bindRewardVideo-onVideoError-cache");

        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // 通知播放错误
                if (owner.videoListener != null) {
                    owner.videoListener.onError("S70004", "视频播放错误");
                }
            }
        });
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onAdShow() {
        // The impression report is sent first, then onShow and onVideoStart fire together in that
        // order.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("TTSDK", "bindRewardVideo-onAdShow-cache");

                // 上报广告展示事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/imp", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);

                // 通知广告展示
                if (owner.videoListener != null) {
                    owner.videoListener.onShow();
                    owner.videoListener.onVideoStart();
                }

                // The init report uses the application context, AppConfig.appKey and owner.userId,
                // and is sent only when verifyEnabled was true at construction.
                if (verifyEnabled) {
                    OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.adservice.example/reward/ad/init", posId, AppConfig.appKey, appId, owner.userId);
                }
            }
        });
    }

    /**
     * 广告下载栏点击回调
     */
    @Override
    public void onAdVideoBarClick() {
        // The click report is sent before the listener hears onClick.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("TTSDK", "bindRewardVideo-onAdVideoBarClick-cache");

                // 上报广告点击事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/click", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);

                // 通知广告点击
                if (owner.videoListener != null) {
                    owner.videoListener.onClick();
                }
            }
        });
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdClose() {
        // The cache is destroyed last, after the close report and onClose, so the listener runs
        // while the cached ad still exists.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("TTSDK", "bindRewardVideo-onAdClose-cache");

                // 上报广告关闭事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/close", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);

                // 通知广告关闭
                if (owner.videoListener != null) {
                    owner.videoListener.onClose(OsetUtils.md5WithSalt(posId));
                }

                // 销毁缓存的广告
                owner.destroyRewardCache();
            }
        });
    }

    /**
     * 奖励到达回调
     */
    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Only logs; granting is driven by onRewardVerify.
        Logger.debug("TTSDK", "bindRewardVideo-onRewardArrived-cache");
    }

    /**
     * 奖励验证回调
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, final int rewardAmount, final String rewardName, int errorCode, String errorMsg) {
        // The amount arguments are ignored. A call whose grant flag is false grants nothing.
        Logger.debug("TTSDK", TextBuilder.create("bindRewardVideo-onRewardVerify-cache key=").append(OsetUtils.md5WithSalt(posId)).toString());
        if (!rewardVerify) {
            return;
        }

        // The reward callback report is sent right away on the calling thread, before the listener
        // is notified in the posted runnable.
        if (owner.rewardCallbackEnabled) {
            OsetUtils.reportRewardCallback(context.getApplicationContext(), owner.userId, posId, AppConfig.appKey, appId);
        }

        // onReward comes first, then the reward report, in the same runnable.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // 通知奖励获得
                if (owner.videoListener != null) {
                    owner.videoListener.onReward(OsetUtils.md5WithSalt(posId));
                }

                // 上报奖励获得事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/reward", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);
            }
        });
    }

    /**
     * 广告跳过回调
     */
    @Override
    public void onSkippedVideo() {
        // Skip only logs and reports, on the calling thread; videoListener is not told.
        Logger.debug("TTSDK", "bindRewardVideo-onSkippedVideo-cache");

        // 上报广告跳过事件
        OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/skip", adId, context, posId, appId, 4, "chuanshanjia", owner.userId);
    }
}
