/*
 * Adapts KsAdSDK to the BaseSdk contract: it initializes the SDK on demand and loads feed, entry,
 * draw, interstitial, full-screen, reward and content-page ads. The load methods hand the SDK a
 * listener object that receives this adapter, and the feed listeners read userId from it when they
 * track. loadRewardVideo and loadContentPage do not call initSdk; the others do before their
 * request. bindFeedAd is the step that gives each feed view its interaction listener.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.OSETVideoContentFragmentListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

/**
 * 快手广告 SDK 适配
 */
public class KsAdapter extends BaseSdk {
    /**
     * destroyRewardCache removes every pending callback and message on this main-looper handler;
     * null means no token filter.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When appKey contains "k-", it supplies the app id in initSdk in place of channel.
     */
    public String appKey;
    public OSETVideoListener videoListener;
    public KsFullScreenVideoAd fullScreenAd;
    /**
     * userId is sent with each tracking call here and by the feed listeners. setUserId and
     * setUserIdTyped both set it.
     */
    public String userId;
    /**
     * This value is overwritten on every loadRewardVideo call.
     */
    public boolean serviceReward;
    /** The Kuaishou entry's token from the ad sequence. */
    public String token;

    public boolean initSdk(Context context, String channel, String sdkVersion) {
        // Returns at once when channel equals the SDK's current app id, so the initSdk calls from
        // the loaders do not repeat init.
        if (channel.equals(KsAdSDK.getAppId())) {
            return true;
        }
        SdkConfig sdkConfig;
        // appKey 中 "k-" 之后的部分作为快手 appId
        if (appKey != null && appKey.indexOf("k-") >= 0) {
            // For example, appKey "abc-k-12345" has "k-" at index 4, so the substring starts at 6
            // and gives app id "12345".
            sdkConfig = new SdkConfig.Builder()
                    .appId(appKey.substring(appKey.indexOf("k-") + 2))
                    .showNotification(true)
                    .debug(true)
                    .build();
        } else {
            sdkConfig = new SdkConfig.Builder()
                    .appId(channel)
                    .showNotification(true)
                    .debug(true)
                    .build();
        }
        // The init result is returned. AppConfig.channel and sdkVersion are stored whether init
        // succeeded or not, and the loaders pass these values back to initSdk on later calls.
        boolean initialized = KsAdSDK.init(context, sdkConfig);
        if (initialized) {
            Logger.info("osetInit", TextBuilder.newBuilder("快手初始化成功-").append(KsAdSDK.getSDKVersion()).toString());
        } else {
            Logger.info("osetInit", TextBuilder.newBuilder("快手初始化失败").append(KsAdSDK.getSDKVersion()).toString());
        }
        AppConfig.channel = channel;
        AppConfig.sdkVersion = sdkVersion;
        return initialized;
    }

    /**
     * 释放接口
     */
    @Override
    public void destroyRewardCache() {
        mainHandler.removeCallbacksAndMessages(null);
        videoListener = null;
    }

    /**
     * 释放接口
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

    @Override
    public boolean showRewardAd(Activity activity, Object data) {
        // data must be a KsRewardVideoAd or the cast throws ClassCastException. Null data or an ad
        // that is not enabled returns false. True means only that showRewardVideoAd was called.
        if (data != null) {
            KsRewardVideoAd rewardAd = (KsRewardVideoAd) data;
            if (rewardAd.isAdEnable()) {
                rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                return true;
            } else {
                Logger.warn("KSSDK", "快手广告播放异常");
            }
        }
        return false;

    }

    /**
     * Same as setUserId, but the KsAdapter return type allows chained calls to KsAdapter methods.
     */
    public KsAdapter setUserIdTyped(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 展示全屏视频广告
     */
    public void showFullScreenAd(Activity activity) {
        Logger.debug("KSSDK", "showFullAd 进入方法");
        // Does nothing until a full-screen ad has been stored.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }

    public void loadFeedAd(final Activity activity, final String slotId, final String promoteId, final String posId, final int imgWidth,
                           int imgHeight, final int adCount, final OSETInformationListener informationListener, final SDKItemLoadListener loadListener) {
        initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", posId, activity, promoteId, slotId, 5, "kuaishou"
                , userId);
        // posId must parse as a long, or Long.valueOf throws after the request event has already
        // been sent.
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(posId));
        // A width of 0 keeps the scene's default width. The height is always set, even when it is
        // 0.
        if (imgWidth != 0) {
            builder.width(imgWidth);
        }
        builder.height(imgHeight);
        // The number of ads requested; FeedLoadListener builds at most one view per returned ad.
        KsScene scene = builder.adNum(adCount).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedLoadListener(this, activity, posId, promoteId, slotId,loadListener,informationListener));
    }

    public final void bindFeedAd(final Activity activity, final String promoteId, final String slotId, View contentView, KsFeedAd feedAd, final OSETInformationListener informationListener, final String posId) {
        // Each feed ad gets its own interaction listener holding its view, so that ad's events
        // report that view and its tag.
        feedAd.setAdInteractionListener(new FeedInteractionListener(this, activity, promoteId, contentView, posId, slotId,informationListener));
    }

    /**
     * 视频内容聚合页的视频内容列表
     */
    public void showVideoContent(final Activity activity, String posId, String promoteId, OSETVideoContentListener listener) {
        Logger.debug("KSSDK", "showVideoContentForView 进入方法 posId=" + posId + " promoteId=" + promoteId);
        initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
        // posId must parse as a long. No request event is tracked for this load.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)).build();
        KsAdSDK.getLoadManager().loadEntryElement(scene, new EntryLoadListener(this,activity,listener,posId,promoteId));
    }

    /**
     * 缓存激励视频: the ad goes to the cache listener, which shows it later; a load that takes longer than
     * five seconds is reported as failed by KuaishouTimer.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        this.serviceReward = serviceReward;
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 4, "kuaishou", userId);
        // A one-element array passed to both KuaishouTimer and KuaishouRewardListener, so the two
        // share one flag object.
        boolean[] timedOut = new boolean[1];
        KuaishouTimer timer = new KuaishouTimer(this, 5000, 1000, timedOut, cacheListener, requestId, slotId);
        // The timer starts before the load is requested, so its window covers the whole load call.
        timer.start();
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(Long.valueOf(slotId)).build(),
                new KuaishouRewardListener(this, timedOut, timer, slotId, activity, requestId, posId, cacheListener, verify));
    }

    /**
     * 插屏: the first ad of the load is shown as soon as it arrives.
     */
    public void loadInterstitial(Activity activity, String slotId, String requestId, String posId,
                                 OSETListener listener, SDKItemLoadListener loadListener) {
        initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 2, "kuaishou", userId);
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.valueOf(slotId)).build(),
                new KuaishouInterstitialListener(this, activity, slotId, requestId, posId, loadListener, listener));
    }

    /**
     * 全屏视频: the loaded ad is kept in fullScreenAd, which showFullScreenAd shows.
     */
    public void loadFullScreenVideo(Activity activity, String slotId, String requestId, String posId,
                                    OSETVideoListener listener, SDKItemLoadListener loadListener) {
        initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 3, "kuaishou", userId);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(Long.valueOf(slotId)).build(),
                new KsFullScreenAdListener(this, activity, slotId, requestId, posId, loadListener, listener));
    }

    /**
     * Draw 视频流: the caller puts the views it gets into its own page.
     */
    public void loadDrawAd(Activity activity, String slotId, String requestId, String posId, int adCount,
                           OSETDrawInformationListener listener, SDKItemLoadListener loadListener) {
        initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request", slotId, activity, requestId, posId, 6, "kuaishou", userId);
        // adCount sets how many draw ads one load requests.
        KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(Long.valueOf(slotId)).adNum(adCount).build(),
                new KuaishouDrawAdListener(this, activity, slotId, requestId, posId, loadListener, listener));
    }

    /**
     * 视频内容页: the page's video events go to the listener.
     */
    public KsContentPage loadContentPage(long posId, OSETVideoContentFragmentListener listener) {
        // Neither initSdk nor request tracking runs here.
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posId).build());
        // The page's video events go through KsVideoListenerAdapter, which also receives this
        // adapter.
        page.addVideoListener(new KsVideoListenerAdapter(this, listener));
        return page;
    }
}
