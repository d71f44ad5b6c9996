/*
 * Holds Sigmob ad state and the load and show entry points for splash, interstitial and
 * reward-video ads, on top of BaseSdk. Each load method sends a request tracking event, then
 * starts the SDK load with a listener bound to this object, which reads userId back from it. The
 * interstitial is kept in a field for showFullAd, and the reward ad in rewardVideoAd until
 * destroyRewardCache destroys it and clears pending main-thread tasks.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

public class SigMobSdk extends BaseSdk {
    public OSETVideoListener videoListener;

    public WindInterstitialAd interstitialAd;//插屏

    public WindRewardVideoAd rewardVideoAd;//激励视频

    /**
     * Set by each loadRewardVideo call; false until the first one.
     */
    public boolean serviceReward = false;

    /**
     * Defaults to 2500 ms; setFetchTimeout ignores zero or negative values, keeping the previous
     * one.
     */
    public int fetchTimeout;  // 素材拉取超时时间，单位毫秒

    public String userId;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread; destroyRewardCache removes
     * every pending task on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public SigMobSdk() {
        fetchTimeout = 2500;
    }


    public void setFetchTimeout(int fetchTime) {
        if (fetchTime > 0) {
            this.fetchTimeout = fetchTime;
        }
    }

    @Override
    public void destroyRewardCache() {
        // 清回调、清引用
        mainHandler.removeCallbacksAndMessages(null);
        videoListener = null;
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }


    @Override
    public void removeRewardListener() {
        videoListener = null;
    }

    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public SigMobSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public boolean showRewardAd(Activity activity, Object adObj) {
        if (adObj != null) {
            // adObj must be a WindRewardVideoAd, or the cast throws ClassCastException.
            WindRewardVideoAd windRewardVideoAd = (WindRewardVideoAd) adObj;
            // Shown only when ready; otherwise an error is logged and false returned, as for a
            // null adObj.
            if (windRewardVideoAd.isReady()) {
                windRewardVideoAd.show(null);
                return true;
            } else {
                Logger.error("SigMobSDK", "SigMob广告播放异常");
            }
        }
        return false;
    }

    public void loadSplash(final Activity activity, final String posId, final String requestId, final ViewGroup container, final String slotId, final OSETListener itemListener, final SDKItemLoadListener loadListener) {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(slotId, "", null);
        splashAdRequest.setDisableAutoHideAd(false);

        // Integer division turns milliseconds into whole seconds: the default 2500 gives 2, and
        // any timeout under 1000 gives 0.
        int timeout = fetchTimeout / 1000;
        splashAdRequest.setFetchDelay(timeout);

        OsetUtils.trackEventWithAd("http://track.tracker.example/track/event/request", slotId, activity, requestId, posId, 0, "sigmob", userId);
        WindSplashAD splashAd = new WindSplashAD(splashAdRequest, new SigmobSplashListener(this, activity, slotId, requestId, posId, itemListener, loadListener));
        // loadAndShow both fetches and displays into container, with the listener given both the
        // item and load listeners.
        splashAd.loadAndShow(container);
    }

    public void loadInterstitial(final Activity activity, final String requestId, final String slotId, final String posId, final OSETVideoListener videoListener, final SDKItemLoadListener loadListener) {
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(slotId, "", null);
        // Each call replaces interstitialAd, so showFullAd shows the most recently loaded one.
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(new InterstitialListener(this, activity, loadListener, slotId, requestId, posId, videoListener));
        OsetUtils.trackEventWithAd("http://track.tracker.example/track/event/request", slotId, activity, requestId, posId, 3, "sigmob", userId);
        interstitialAd.loadAd();
    }

    public void showFullAd() {
        Logger.debug("SigMobSDK", "showFullAd 进入方法");
        if (interstitialAd != null) {
            // Does nothing if no interstitial was loaded; readiness is not checked here.
            interstitialAd.show(null);
        }
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        this.serviceReward = serviceReward;
        OsetUtils.trackEventWithAd("http://track.tracker.example/track/event/request", slotId, activity, requestId, posId, 4, "sigmob", userId);
        // userId is passed into the request here, so it must be set before this call to reach it.
        rewardVideoAd = new WindRewardVideoAd(new WindRewardAdRequest(slotId, userId, null));
        rewardVideoAd.setWindRewardVideoAdListener(new SigmobRewardListener(this, slotId, activity, requestId, posId, cacheListener, verify));
        rewardVideoAd.loadAd();
    }
}
