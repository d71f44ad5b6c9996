/*
 * Adapts Baidu's reward, full-screen, interstitial and information ads to the SDK's listeners.
 * Each load first tracks a request event with the slot, request and position ids, the channel
 * "baidu" and a per-format type number. It then builds the Baidu ad with a listener object that
 * reports its outcome; reward and full-screen ads are kept in fields. Information ads are rendered
 * through renderExpress, which tracks impression, click and close before telling the app about the
 * same view.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.OSETInformationListener;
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
    /**
     * Main-thread handler whose pending posts destroyRewardCache drops.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OSETVideoListener videoListener;

    public String userId;

    /**
     * Holds the latest reward ad; each loadRewardVideo replaces it.
     */
    public RewardVideoAd rewardAd;

    public FullScreenVideoAd fullScreenAd;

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
        // Drops pending posts and both the reward listener and ad, so this loader keeps no reward
        // ad or listener.
        handler.removeCallbacksAndMessages(null);
        videoListener = null;
        rewardAd = null;
    }

    @Override
    public void removeRewardListener() {
        // Unlike destroyRewardCache, keeps the loaded ad and pending posts; only the listener
        // reference is cleared.
        videoListener = null;
    }

    @Override
    public BaseSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public boolean showRewardAd(Activity activity, Object ad) {
        // A null or not-ready ad logs a warning and returns false so the caller can fall back; an
        // ad of another type fails the cast with ClassCastException.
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
        // serviceReward sets serverVerify here, while verify travels separately to the cache
        // listener.
        this.serverVerify = serviceReward;
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 4, "baidu", userId);
        // The cache listener is built with this loader and every id, so it can report the outcome
        // under the same ids.
        rewardAd = new RewardVideoAd(activity, slotId,
                new BaiduRewardCacheListener(this, slotId, activity, requestId, posId, verify, cacheListener));
        rewardAd.load();
    }

    /**
     * 插屏: the ad is shown as soon as it arrives.
     */
    public void loadInterstitial(Activity activity, String slotId, String requestId, String posId,
                                 OSETListener listener, SDKItemLoadListener loadListener) {
        // Tracked with type 2, the number OSETInsert sends for its sequence request.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 2, "baidu", userId);
        ExpressInterstitialAd expressAd = new ExpressInterstitialAd(activity, slotId);
        expressAd.setLoadListener(new BaiduInterstitialListener(this, activity, loadListener, slotId, requestId, posId, expressAd, listener));
        expressAd.load();
    }

    /**
     * 信息流: each ad is rendered by renderExpress and its view goes to the listener.
     */
    public void loadInformation(Activity activity, String slotId, String requestId, String posId,
                                OSETInformationListener listener, SDKItemLoadListener loadListener) {
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 5, "baidu", userId);
        // Built with default request parameters and no extra options.
        new BaiduNativeManager(activity, slotId).loadExpressAd(new RequestParameters.Builder().build(),
                new BaiduInformationListener(this, activity, posId, requestId, listener, slotId, loadListener));
    }

    /**
     * Renders one information ad and reports its render, exposure, click and close for its view.
     */
    public void renderExpress(final Activity activity, final String posId, final String requestId,
                              final OSETInformationListener listener, final ExpressResponse response, final String slotId) {
        // The view is read before render, and every callback reports this view rather than the
        // adView argument, so the app gets the same view object for every event of this ad.
        final View view = response.getExpressAdView();
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdRenderSuccess(View adView, float width, float height) {
                listener.onRenderSuess(view);
            }

            @Override
            public void onAdRenderFail(View adView, String message, int code) {
                listener.onRenderFail(view);
            }

            @Override
            public void onAdExposed() {
                // The impression is tracked before the app hears of it, so an exception in the
                // app's listener cannot drop the event.
                OsetUtils.trackEventWithAd("http://stats.example/track/event/imp", slotId, activity, requestId, posId, 5, "baidu", userId);
                listener.onShow(view);
            }

            @Override
            public void onAdClick() {
                OsetUtils.trackEventWithAd("http://stats.example/track/event/click", slotId, activity, requestId, posId, 5, "baidu", userId);
                listener.onClick(view);
            }
        });
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String reason) {
                // A dislike choice counts as a close; the reason is not reported.
                OsetUtils.trackEventWithAd("http://stats.example/track/event/close", slotId, activity, requestId, posId, 5, "baidu", userId);
                listener.onClose(view);
            }
        });
        // Called last, after both listeners are attached, so the render callbacks above have
        // somewhere to go.
        response.render();
    }

    /**
     * 全屏视频: the loaded ad is kept in fullScreenAd; show() on it plays it.
     */
    public void loadFullScreen(Activity activity, String slotId, String requestId, String posId,
                               OSETVideoListener listener, SDKItemLoadListener loadListener) {
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 3, "baidu", userId);
        // fullScreenAd is replaced on each load; the previous ad is no longer held here.
        fullScreenAd = new FullScreenVideoAd(activity, slotId,
                new BaiduFullScreenAdListener(this, activity, slotId, requestId, posId, listener, loadListener));
        fullScreenAd.load();
    }
}
