/*
 * Adapts the iBookStar Ym reward-ad SDK to BaseSdk. loadRewardVideo tracks a request, then starts
 * a load whose YmRewardCacheListener hands the ad to the cache listener. showRewardAd later plays
 * that cached ad if it still reports itself enabled. destroyRewardCache and removeRewardListener
 * both clear videoListener, and only destroyRewardCache also clears the handler's queue.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;

import com.iBookStar.YmLoadManager;
import com.iBookStar.YmRewardAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;

/**
 * 阅盟SDK
 */
public class YmAdapter extends BaseSdk {
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the adapter and throws if that thread has none.
     */
    public final Handler handler = new Handler();
    public OSETVideoListener videoListener;
    public String userId;
    public boolean serverVerify = false;


    @Override
    public void destroyRewardCache() {
        handler.removeCallbacksAndMessages(null);
        if (videoListener != null) {
            videoListener = null;
        }

    }

    /**
     * 移除激励视频回调
     */
    @Override
    public void removeRewardListener() {
        videoListener = null;
    }

    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public BaseSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }


    /**
     * 显示广告
     */
    @Override
    public boolean showRewardAd(Activity activity, Object rewardVideoAD) {

        // Returns true only for a non-null ad that reports isAdEnable(); a disabled ad is logged
        // and gives false, and a non-YmRewardAd object throws ClassCastException.
        if (rewardVideoAD != null) {
            YmRewardAd ad = (YmRewardAd) rewardVideoAD;
            if (ad.isAdEnable()) {
                ad.showRewardAd(activity);
                return true;
            } else {
                Logger.info("YMSDK","阅盟广告播放异常");
            }
        }
        return false;
    }

    public YmAdapter setUserIdFluent(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        // Overwritten on each load with serviceReward, while verify goes to the listener instead.
        this.serverVerify = serviceReward;
        // Sent with value 4, the fixed platform name juliym and whatever userId was set before
        // this call.
        OsetUtils.trackEventWithAd("http://track.sdkvendor.example/track/event/request", slotId, activity, requestId, posId, 4, "juliym", userId);
        new YmLoadManager().loadRewardAd(slotId, new YmRewardCacheListener(this, slotId, activity, requestId, posId, cacheListener, verify));
    }
}
