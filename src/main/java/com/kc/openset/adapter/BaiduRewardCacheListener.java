/*
 * Handles reward-video callbacks for an ad loaded into a cache. The load result goes to an
 * AdLoadCacheListener, while playback events read the owner loader's current videoListener,
 * handler, userId and serverVerify, so whoever holds the owner's listener when the cached ad plays
 * receives them. Tracking and most listener calls are posted to owner.handler and run in posting
 * order. Load success, skip, the immediate onShow and the server reward report run on the calling
 * thread. A close destroys the owner's reward cache after the listener is told.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.config.AppConfig;

public class BaiduRewardCacheListener implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduAdLoader owner;
    public final String slotId;
    public final String requestId, posId;
    public final Context context;
    /**
     * When true, each show also sends the reward init report with AppConfig.appKey and the owner's
     * userId.
     */
    public final boolean preload;
    public final AdLoadCacheListener cacheListener;

    public BaiduRewardCacheListener(BaiduAdLoader owner, String slotId, Context context, String requestId, String posId, boolean preload, AdLoadCacheListener cacheListener) {
        this.owner = owner;
        this.slotId = slotId;
        this.context = context;
        this.requestId = requestId;
        this.preload = preload;
        this.cacheListener = cacheListener;
        this.posId = posId;
    }

    @Override
    public void onAdShow() {
        Logger.d("BDSDK", "loadRewardVideo-onAdShow-cache");//激励视频展示
        // onShow runs at once, while the impression tracking and onVideoStart are posted, so
        // onShow always comes before onVideoStart.
        if (null != owner.videoListener) {
            owner.videoListener.onShow();
        }
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/imp", slotId, context, requestId, posId, 4, "baidu", owner.userId);
                if (preload) {
                    OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.sdkvendor.example/reward/ad/init", requestId, AppConfig.appKey, posId, owner.userId);
                }
                if (null != owner.videoListener) {
                    owner.videoListener.onVideoStart();
                }
            }
        });
    }

    @Override
    public void onAdClose(float v) {
        Logger.d("BDSDK", "loadRewardVideo-onAdClose-cache v=" + v);//激励视频关闭
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/close", slotId, context, requestId, posId, 4, "baidu", owner.userId);
                if (null != owner.videoListener) {
                    // The key given to onClose is md5WithSalt(requestId), the same value given to
                    // onVideoEnd and onReward, so a caller can link the events of one request.
                    owner.videoListener.onClose(OsetUtils.md5WithSalt(requestId));
                }
                // destroyRewardCache runs in the same posted task after onClose, so the listener
                // is told before the owner's reward cache is destroyed.
                owner.destroyRewardCache();
            }
        });
    }

    @Override
    public void onAdFailed(final String failInfo) {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventFull("http://track.sdkvendor.example/error/log", slotId, context, requestId, posId, 4, "baidu", failInfo, owner.userId);
                TextBuilder.logMessage(TextBuilder.newBuilder("loadRewardVideo-onAdFailed-cache code:BD"), failInfo, "BDSDK");
                // A failure is reported only to cacheListener, with requestId and slotId; the
                // video listener is not told.
                cacheListener.onFail(requestId, slotId);
            }
        });
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.d("BDSDK", "loadRewardVideo-onVideoDownloadSuccess-cache");//视频下载完成
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.d("BDSDK", "loadRewardVideo-onVideoDownloadFailed-cache");//视频下载失败
    }

    @Override
    public void playCompletion() {
        Logger.d("BDSDK", "loadRewardVideo-playCompletion-cache");//广告播放完成
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != owner.videoListener) {
                    owner.videoListener.onVideoEnd(OsetUtils.md5WithSalt(requestId));
                }
            }
        });
    }


    @Override
    public void onAdLoaded() {//广告物料加载完毕
        Logger.d("BDSDK", "loadRewardVideo-onAdLoaded-cache");
        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/request_success", slotId, context, requestId, posId, 4, "baidu", owner.userId);
        // The cache receives the owner itself and whatever owner.rewardAd holds when this callback
        // runs, tagged "baidu".
        cacheListener.onSuccess(owner, owner.rewardAd, "baidu", requestId, slotId);

    }

    @Override
    public void onAdSkip(float v) {
        Logger.d("BDSDK", "loadRewardVideo-onAdSkip-cache v=" + v);
        // A skip is only logged and tracked; neither listener is told.
        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/skip", slotId, context, requestId, posId, 4, "baidu", owner.userId);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {

        Logger.d("BDSDK", "loadRewardVideo-onRewardVerify-cache b=" + rewardVerify);//广告位领取奖励
        // The boolean rewardVerify is only logged. The reward is granted whatever its value, and reported to
        // the server only when serverVerify is true.
        if (owner.serverVerify) {
            Logger.d("BDSDK", "loadRewardVideo-onRewardVerify-cache 服务器验证");
            // The server report starts here on the calling thread, before the posted onReward and
            // reward tracking run.
            OsetUtils.reportRewardCallback(context.getApplicationContext(), owner.userId, requestId, AppConfig.appKey, posId);
        }
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != owner.videoListener) {
                    owner.videoListener.onReward(OsetUtils.md5WithSalt(requestId));
                }
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/reward", slotId, context, requestId, posId, 4, "baidu", owner.userId);
            }
        });
    }

    @Override
    public void onAdClick() {
        Logger.d("BDSDK", "loadRewardVideo-onAdClick-cache");//广告位点击
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/click", slotId, context, requestId, posId, 4, "baidu", owner.userId);
                if (null != owner.videoListener) {
                    owner.videoListener.onClick();
                }
            }
        });
    }
}
