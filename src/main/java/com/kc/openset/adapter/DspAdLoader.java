/*
 * Adapts the OpenDsp SDK to the BaseSdk interface. Each ad kind (banner, insert, information feed,
 * cached reward video) sends a request tracking event, then starts the SDK call with a listener
 * built from that request's ids. Those listeners read platform and userId back from this loader
 * for every later event. Reward-video state lives here between load and show and is torn down by
 * destroyRewardCache. setPlatform changes the key through a static OpenDsp call, so it must run
 * before a load for that load to use the matching key.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;
import com.od.OpenDsp;
import com.od.banner.ODBannerView;
import com.od.information.ODInformation;
import com.od.insert.ODInsert;
import com.od.reward.ODFullScreenVideo;
import com.od.reward.ODRewardVideo;

/**
 * OpenDsp 广告适配
 */
public class DspAdLoader extends BaseSdk {

    /**
     * Overwritten by every loadRewardVideo call with its serviceReward argument; nothing in this
     * class reads it.
     */
    public boolean rewardCallbackEnabled;

    /**
     * The most recently loaded reward video; each load replaces the reference.
     */
    public ODRewardVideo rewardVideo;

    /**
     * showFullScreenAd shows this only when it is non-null.
     */
    public ODFullScreenVideo fullScreenVideo;

    public OSETVideoListener videoListener;

    public String userId;
    /**
     * Sent as the platform name in every tracking call; the default matches the opendsp branch of
     * setPlatform.
     */
    public String platform = "opendsp";
    /**
     * Bound to the main looper, so it posts to the UI thread whichever thread creates the loader.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 按平台切换 OpenDsp 使用的 appKey
    public DspAdLoader setPlatform(String platform) {
        this.platform = platform;
        // The comparison is exact and case-sensitive, and a null platform throws
        // NullPointerException. "opendsp" selects AppConfig.openDspKey as the key; any other value
        // selects AppConfig.adxAppId.
        if (platform.equals("opendsp")) {
            OpenDsp.updateAppKey(AppConfig.openDspKey);
        } else {
            OpenDsp.updateAppKey(AppConfig.adxAppId);
        }
        return this;
    }

    @Override
    public void destroyRewardCache() {
        // Passing null removes every pending callback and message, not just those with one token.
        handler.removeCallbacksAndMessages(null);
        videoListener = null;
        // The ad is released before the reference is dropped; the null check makes repeated calls
        // harmless.
        if (rewardVideo != null) {
            rewardVideo.destory();
            rewardVideo = null;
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
    public boolean showRewardAd(Activity activity, Object adType) {
        // adType must be an ODRewardVideo, and any other non-null type throws ClassCastException;
        // null returns false without showing anything.
        if (adType != null) {
            ((ODRewardVideo) adType).showAd(activity);
            return true;
        }
        return false;
    }

    /**
     * Same effect as setUserId, but returns the concrete type for chaining.
     */
    public DspAdLoader setUserIdFluent(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 显示横幅广告
     *
     * @param listener : 回调函数
     */
    public void showBanner(Activity activity, String posId, String requestId,
                           ViewGroup container, String slotId, OSETListener listener,
                           SDKItemLoadListener itemListener) {

        // The request event goes out before showBanner, and BannerListener's click, close, show
        // and error events send the ids in this same order.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request", slotId, activity,
                requestId, posId, 1, platform, userId);

        // ODBannerView is a singleton; the new BannerListener carries this request's ids, so each
        // banner's events are tracked against its own request.
        ODBannerView.getInstance().showBanner(activity, container, slotId,
                new BannerListener(this, activity, slotId, requestId, posId, listener, itemListener));

    }

    /**
     * 显示全屏视频广告
     *
     */
    public void showFullScreenAd(Activity activity) {
        Logger.debug("OpenDspSDK", "showFullAd 进入方法");
        if (fullScreenVideo != null) {
            fullScreenVideo.showAd(activity);
        }
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        // Stored before the request goes out.
        rewardCallbackEnabled = serviceReward;
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request", slotId, activity, requestId, posId, 4, platform, userId);
        // The ad is created and stored before loadAd, so rewardVideo already refers to it when
        // callbacks arrive; the cache listener also gets the verify flag.
        rewardVideo = new ODRewardVideo(activity, slotId, new RewardCacheListener(this, requestId, activity, posId, slotId, cacheListener, verify));
        rewardVideo.loadAd();
    }

    /**
     * 插屏: OpenDsp shows the ad over the activity as soon as it arrives.
     */
    public void showInsert(Activity activity, String slotId, String requestId, String posId,
                           OSETListener listener, SDKItemLoadListener itemListener) {
        // Insert requests pass 2 and information requests pass 5, in the slot where banner passes
        // 1 and reward passes 4.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request", slotId, activity, requestId, posId, 2, platform, userId);
        ODInsert.getInstance().showInsert(activity, slotId,
                new OpenDspInsertListener(this, activity, slotId, requestId, posId, listener, itemListener));
    }

    /**
     * 信息流: OpenDsp hands the ads' views to the listener.
     */
    public void showInformation(Activity activity, String slotId, String requestId, String posId, int adCount,
                                OSETInformationListener listener, SDKItemLoadListener itemListener) {
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request", slotId, activity, requestId, posId, 5, platform, userId);
        // adCount is passed straight through; the listener gets the same ids, so its events match
        // this request.
        ODInformation.getInstance().loadInformation(activity, slotId, adCount,
                new OpenDspInformationListener(this, activity, slotId, requestId, posId, listener, itemListener));
    }
}
