/*
 * Drives the ad SDK for banner, full-screen, feed, rewarded video, interstitial and draw-video
 * requests. Each load method tracks a request event, builds the SDK object with a listener from
 * this package that holds this adapter, and starts loading. Later callbacks read the public fields
 * here, such as userId and the stored ad objects, so userId should be set before a load. The
 * stored ad objects are overwritten by each new load of the same kind. showFullScreen shows
 * whatever the latest loadFullScreen stored, while showRewardAd acts on the ad passed in.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;

public class TencentSdk extends BaseSdk {
    /**
     * Video listener set through setOnSetVideoListener; cleared by removeRewardListener and by
     * destroyRewardCache.
     */
    public OSETVideoListener rewardListener;
    public SplashAD splashAd;
    public RewardVideoAD rewardVideoAd;
    /** Whether a reward is reported to the ad server (the position asks for server-side verify). */
    public boolean serviceReward;
    /**
     * Sent with each tracking call made here and by the listeners, which read it when their events
     * fire.
     */
    public String userId;
    public UnifiedInterstitialAD fullScreenAd;
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedBannerView bannerView;
    /**
     * Feed views from every onADLoaded batch are appended here by InformationAdListener.
     */
    public List<NativeExpressADView> nativeExpressViews = new ArrayList<>();

    /**
     * Stays 2500 unless setTimeoutMs receives a positive value.
     */
    public int timeoutMs = 2500;
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Non-positive values are ignored, e.g. setTimeoutMs(0) or setTimeoutMs(-1) keeps the previous
     * value, while setTimeoutMs(4000) replaces it.
     */
    public void setTimeoutMs(int value) {
        if (value > 0) {
            this.timeoutMs = value;
        }
    }

    @Override
    public void destroyRewardCache() {
        // A null token removes every pending callback and message on this handler before the
        // reward state is dropped.
        handler.removeCallbacksAndMessages(null);
        rewardListener = null;
        if (rewardVideoAd != null) {
            //销毁广告
            rewardVideoAd = null;
        }
    }

    @Override
    public void removeRewardListener() {
        rewardListener = null;
    }

    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {
        this.rewardListener = videoListener;
    }

    /**
     * Both setters store the same field; this one returns the BaseSdk type the override requires,
     * and setUserIdSelf returns the concrete type for chaining.
     */
    @Override
    public BaseSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TencentSdk setUserIdSelf(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * ad must be a RewardVideoAD or the cast throws ClassCastException; a null ad returns false
     * without showing anything.
     */
    @Override
    public boolean showRewardAd(Activity activity, Object ad) {
        boolean isReady = false;
        if (ad != null) {
            RewardVideoAD videoAd = (RewardVideoAD) ad;
            // 广告展示检查1：广告是否仍然有效
            boolean isValid = videoAd.isValid();
            // 广告展示检查2：广告是否已经展示过
            boolean hasShown = videoAd.hasShown();
            // Only an ad that is still valid and not yet shown is displayed and yields true; e.g.
            // a valid ad that was already shown logs both flags and returns false.
            if (isValid && !hasShown) {
                //判断是否过期或已经展示
                isReady = true;
                videoAd.showAD(activity);
            } else {
                Logger.warn("TencentSDK", "showAd ： 广点通广告已过期 valid=" + isValid + " hasShown=" + hasShown);
            }
        }
        return isReady;
    }


    /**
     * Builds a new banner view with its listener, tracks the request with constant 1, starts
     * loading and sets refresh to 0, then adds the view to bannerWrapper only if the activity is
     * alive and otherwise calls loadListener.onerror.
     */
    public void loadBanner(final Activity activity,
                           final String source,
                           final String channelId,
                           final ViewGroup bannerWrapper,
                           final String adId,
                           final OSETListener listener,
                           final SDKItemLoadListener loadListener) {
        // 初始化BannerView
        bannerView = new UnifiedBannerView(activity, adId, new BannerAdListener(this, activity, adId, channelId, source, loadListener, listener));
        // The view is stored in bannerView before loading, because BannerAdListener.onADReceive
        // reads it from there.
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request",
                adId,
                activity,
                channelId,
                source,
                1,
                "guangdiantong",
                this.userId);
        // 发起广告请求，收到广告数据后会展示数据
        bannerView.loadAD();
        // 设置广告轮播时间
        bannerView.setRefresh(0);
        if (activity == null || ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing())) {
            Logger.debug("TencentSDK", "activity已销毁");
            loadListener.onerror();
        } else {
            bannerWrapper.addView(bannerView);
        }
    }


    /**
     * Creates the full-screen ad with FullScreenAdListener for load and lifecycle events and
     * FullScreenMediaListener for playback, turns off muted autoplay, tracks the request with
     * constant 3 and starts loading; showFullScreen must be called later to display it.
     */
    public void loadFullScreen(final Activity activity,
                               final String channelId,
                               final String adId,
                               final String source,
                               final OSETVideoListener listener,
                               final SDKItemLoadListener loadListener) {
        /*初始化插屏ad*/
        fullScreenAd = new UnifiedInterstitialAD(activity, adId, new FullScreenAdListener(this, activity, loadListener, adId, channelId, source, listener));
        fullScreenAd.setMediaListener(new FullScreenMediaListener(this, activity, listener));
        // 设置视频素材的播放控制
        fullScreenAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build());

        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request",
                adId,
                activity,
                channelId,
                source,
                3,
                "guangdiantong",
                this.userId);
        fullScreenAd.loadFullScreenAD();
    }

    public void showFullScreen(Activity activity) {
        Logger.debug("TencentSDK", "showFullAd 进入方法");
        // Does nothing when no full-screen ad has been created yet; otherwise shows the one from
        // the latest loadFullScreen.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenAD(activity);
        }
    }


    /**
     * width and height are in dp and are converted to pixels with OsetUtils.dpToPx; count is
     * passed to loadAD as the number of ads to request.
     */
    public void loadInformation(final Activity activity,
                                final String source,
                                final String channelId,
                                final int width,
                                final int height,
                                final int count,
                                final String adId,
                                final OSETInformationListener listener,
                                final SDKItemLoadListener loadListener) {
        int widthPx = OsetUtils.dpToPx(activity, width);
        int heightPx = OsetUtils.dpToPx(activity, height);
        // A zero dimension is sent as -2 instead of 0 px, e.g. width 320 and height 0 give
        // ADSize(dpToPx(320), -2).
        if (width == 0) {
            widthPx = -2;
        }
        if (height == 0) {
            heightPx = -2;
        }
        NativeExpressAD nativeExpressAd = new NativeExpressAD(activity, new ADSize(widthPx, heightPx), adId, new InformationAdListener(this, activity, loadListener, listener, adId, channelId, source));
        // 设置信息流中视频广告的播放控制
        nativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频素材
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request",
                adId,
                activity,
                channelId,
                source,
                5,
                "guangdiantong",
                this.userId);
        nativeExpressAd.loadAD(count);
    }

    /**
     * Called from InformationAdListener.onADLoaded for video views; each call makes a new
     * InformationVideoListener for that view.
     */
    public final void bindMediaListener(Activity activity, NativeExpressADView ad, OSETInformationListener listener) {
        ad.setMediaListener(new InformationVideoListener(this, activity, listener));
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        // Stores the latest request's server-reward flag on the adapter before loading starts.
        this.serviceReward = serviceReward;
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request", slotId, activity, requestId, posId, 4, "guangdiantong", userId);
        // Each load replaces rewardVideoAd and gives GuangdiantongRewardListener a fresh
        // one-element boolean array along with the ids, the cache listener and the verify flag.
        rewardVideoAd = new RewardVideoAD(activity, slotId,
                new GuangdiantongRewardListener(this, new boolean[1], slotId, activity, requestId, posId, cacheListener, verify));
        rewardVideoAd.loadAD();
    }

    /**
     * 插屏: the ad is shown as soon as it arrives.
     */
    public void loadInterstitial(Activity activity, String slotId, String requestId, String posId,
                                 OSETListener listener, SDKItemLoadListener loadListener) {
        // Tracks the request with constant 2, then stores the new interstitial in interstitialAd,
        // replacing any earlier one, before loading.
        OsetUtils.trackEventWithAd("http://tracker.example/track/event/request", slotId, activity, requestId, posId, 2, "guangdiantong", userId);
        interstitialAd = new UnifiedInterstitialAD(activity, slotId,
                new TencentInterstitialListener(this, activity, loadListener, slotId, requestId, posId, listener));
        interstitialAd.loadAD();
    }

    /**
     * Draw 视频流: the caller puts the views it gets into its own page.
     */
    public void loadDraw(Activity activity, String slotId, String requestId, String posId, int adCount,
                         OSETDrawInformationListener listener, SDKItemLoadListener loadListener) {
        // Unlike the other loads, the NativeUnifiedAD is not kept in a field; adCount goes
        // straight to loadData.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 6, "guangdiantong", userId);
        new NativeUnifiedAD(activity, slotId, new TencentDrawListener(this, slotId, activity, requestId, posId, listener, loadListener))
                .loadData(adCount);
    }
}
