package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;

/**
 * Adapter that drives Baidu ads and reports each event under the "baidu" channel.
 */
public class BaiduAdLoader extends BaseSdk {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OSETVideoListener videoListener;

    public String userId;

    public RewardVideoAd rewardAd;

    /** Whether a reward is reported to the ad server (the position asks for server-side verify). */
    public boolean serverVerify;

    /** Splash load timeout in milliseconds. */
    public int timeOut = 5000;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void destroyRewardCache() {
        handler.removeCallbacksAndMessages(null);
        videoListener = null;
        rewardAd = null;
    }

    @Override
    public void removeRewordListener() {
        videoListener = null;
    }

    @Override
    public BaseSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public boolean showRewardAd(Activity activity, Object ad) {
        if (ad != null && ((RewardVideoAd) ad).isReady()) {
            ((RewardVideoAd) ad).show();
            return true;
        }
        Logger.warn("BaiduSDK", "百度激励视频不可播放");
        return false;
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        this.serverVerify = serviceReward;
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 4, "baidu", userId);
        rewardAd = new RewardVideoAd(activity, slotId,
                new BaiduRewardCacheListener(this, slotId, activity, requestId, posId, verify, cacheListener));
        rewardAd.load();
    }

    /**
     * 插屏: the ad is shown as soon as it arrives.
     */
    public void loadInterstitial(Activity activity, String slotId, String requestId, String posId,
                                 OSETListener listener, SDKItemLoadListener loadListener) {
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 2, "baidu", userId);
        ExpressInterstitialAd expressAd = new ExpressInterstitialAd(activity, slotId);
        expressAd.setLoadListener(new BaiduInterstitialListener(this, activity, loadListener, slotId, requestId, posId, expressAd, listener));
        expressAd.load();
    }
}
