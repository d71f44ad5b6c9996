/*
 * Forwards reward-video callbacks from the GroMore SDK to the app's video listener held by a
 * GroMoreAdLoader, and sends a tracking event for click, reward, close, impression, skip and video
 * error. Most callbacks post their work to the loader's mainHandler, so tracking and listener
 * calls run on the main thread in posting order. onSkippedVideo instead tracks on the calling
 * thread, and onRewardedAdShowFail only logs. The loader's videoListener and userId are read when
 * each posted task runs, not when this listener is built. Closing the ad ends with a call to the
 * loader's destroyRewardCache.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

class GroMoreRewardListener implements GMRewardedAdListener {
    /**
     * Shared loader state: its mainHandler, userId, serverVerify flag, videoListener and
     * destroyRewardCache are all read through this reference at callback time.
     */
    private final GroMoreAdLoader holder;
    private final String slotId;
    private final Context context;
    /**
     * Sent raw with every tracking event, the server reward report and the init request, but only
     * its salted md5 reaches the video listener and the debug log.
     */
    private final String rewardKey;
    private final String sourceId;
    /**
     * When true, an impression also calls the reward init endpoint.
     */
    private final boolean reportInit;

    GroMoreRewardListener(
            GroMoreAdLoader holder,
            String slotId,
            Context context,
            String rewardKey,
            String sourceId,
            boolean reportInit
    ) {
        this.holder = holder;
        this.slotId = slotId;
        this.context = context;
        this.rewardKey = rewardKey;
        this.sourceId = sourceId;
        this.reportInit = reportInit;
    }
    @Override
    public void onRewardClick() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onRewardClick"
        );
        // The null check sits inside the task because videoListener is read when the task runs,
        // not when it is posted.
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/click",
                        slotId,
                        context,
                        rewardKey,
                        sourceId,
                        4,
                        "gromore",
                        holder.userId
                );
                if (holder.videoListener != null) {
                    holder.videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Logger.debug(
                "GroMoreSDK",
                TextBuilder.start("bindRewardVideo-onRewardVerify")
                        .append("---key=")
                        .append(OsetUtils.md5WithSalt(rewardKey))
                        .toString()
        );
        // With server verification on, the reward is reported to the server right away on the
        // SDK's callback thread, before the posted listener call runs.
        if (holder.serverVerify) {
            Logger.debug(
                    "GroMoreSDK",
                    "bindRewardVideo-onRewardVerify---服务器验证"
            );
            OsetUtils.reportRewardCallback(context, holder.userId, rewardKey, AppConfig.appKey, sourceId);
        }
        // Here the listener hears onReward before the reward event is tracked, the reverse of the
        // click order above.
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (holder.videoListener != null) {
                    holder.videoListener.onReward(OsetUtils.md5WithSalt(rewardKey));
                }

                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/reward",
                        slotId,
                        context,
                        rewardKey,
                        sourceId,
                        4,
                        "gromore",
                        holder.userId
                );
            }
        });
    }

    @Override
    public void onRewardedAdClosed() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onRewardedAdClosed"
        );
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/close",
                        slotId,
                        context,
                        rewardKey,
                        sourceId,
                        4,
                        "gromore",
                        holder.userId
                );
                if (holder.videoListener != null) {
                    holder.videoListener.onClose(OsetUtils.md5WithSalt(rewardKey));
                }
                // The cache is destroyed last, after the close event and onClose, so the listener
                // still gets its close callback before the loader drops its state.
                holder.destroyRewardCache();
            }
        });
    }

    @Override
    public void onRewardedAdShow() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onRewardedAdShow"
        );
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd(
                        "http://track.tracker.example/track/event/imp",
                        slotId,
                        context,
                        rewardKey,
                        sourceId,
                        4,
                        "gromore",
                        holder.userId
                );
                // The single show callback fires both onShow and onVideoStart, in that order.
                if (holder.videoListener != null) {
                    holder.videoListener.onShow();
                    holder.videoListener.onVideoStart();
                }

                // A null or empty userId sends the bare rewardKey; otherwise the query is
                // appended, so key abc with user 42 gives abc?userId=42.
                if (reportInit) {
                    if (holder.userId == null || holder.userId.equals("")) {
                        OsetUtils.getWithToken("https://api.tracker.example/reward/ad/init", rewardKey);
                    } else {
                        OsetUtils.getWithToken(
                                "https://api.tracker.example/reward/ad/init",
                                rewardKey + "?userId=" + holder.userId
                        );
                    }
                }
            }
        });
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        // A show failure is only logged: the video listener is not told and no error event is
        // tracked.
        Logger.debug(
                "GroMoreSDK",
                TextBuilder.start("bindRewardVideo-onRewardedAdShowFail")
                        .append("---code:G=")
                        .append(adError.code)
                        .append("---message=")
                        .append(adError.message)
                        .toString()
        );
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onSkippedVideo"
        );
        // Unlike the other events, the skip event is tracked directly on the SDK's callback thread
        // rather than posted to mainHandler, and no listener is called.
        OsetUtils.trackEventWithAd(
                "http://track.tracker.example/track/event/skip",
                slotId,
                context,
                rewardKey,
                sourceId,
                4,
                "gromore",
                holder.userId
        );
    }

    @Override
    public void onVideoComplete() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onVideoComplete"
        );
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (holder.videoListener != null) {
                   // onVideoEnd receives the same salted key as onReward and onClose.
                   holder.videoListener.onVideoEnd(OsetUtils.md5WithSalt(rewardKey));
                }
            }
        });
    }

    @Override
    public void onVideoError() {
        Logger.debug(
                "GroMoreSDK",
                "bindRewardVideo-onVideoError"
        );
        holder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Playback errors reach the listener with the fixed code S70004, and the same code
                // is sent with the error log event.
                if (holder.videoListener != null) {
                    holder.videoListener.onError(
                            "S70004", "视频播放错误"
                    );
                }
                OsetUtils.trackEventFull(
                        "http://track.tracker.example/error/log",
                        slotId,
                        context,
                        rewardKey,
                        sourceId,
                        4,
                        "gromore",
                        "S70004",
                        holder.userId
                );
            }
        });
    }
}
