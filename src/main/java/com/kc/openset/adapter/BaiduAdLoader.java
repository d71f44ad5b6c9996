package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;

/**
 * Adapter that drives Baidu ads and reports each event under the "baidu" channel.
 */
public class BaiduAdLoader extends BaseSdk {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OSETVideoListener videoListener;

    public String userId;

    public RewardVideoAd rewardAd;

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
}
