/*
 * Adapts the mediation SDK's v2 API to the host library's BaseSdk. It builds the SDK config,
 * starts loads for banner, native, reward, full-screen video and draw ads, and binds a listener
 * object for each format to the loaded ads. Each load tracks a request event, stores the new SDK
 * ad object in a public field, and passes a callback that receives this loader. The callbacks and
 * listeners read shared state back from the loader, such as userId, bannerAd and mainHandler. They
 * post their work to mainHandler, so the caller's listeners run on the main thread. Tracked events
 * and the reward and full-video slots read userId at the moment they run, so setUserId only
 * affects later calls.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;

import java.util.ArrayList;
import java.util.List;

public class GroMoreAdLoader  extends BaseSdk {
    /**
     * Holds the DrawAdLoader from the latest loadDraw call; each call replaces it.
     */
    public DrawAdLoader drawLoader;
    public GMSplashAd splashAd;
    public GMRewardAd rewardAd;
    public GMFullVideoAd fullVideoAd;
    public GMUnifiedNativeAd unifiedNativeAd;
    public boolean pending;
    /** Whether a reward is reported to the ad server (the position asks for server-side verify). */
    public boolean serverVerify;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String appId = "";

    /**
     * NativeLoadCallback appends every loaded native ad here, across all loadNative calls.
     */
    public List<GMNativeAd> nativeAds = new ArrayList<>();
    /**
     * Holds the current banner. showBanner destroys the previous one before replacing it, and
     * BannerLoadCallback reads this field when the load finishes.
     */
    public GMBannerAd bannerAd;
    public int timeout = 2500;

    /**
     * Zero or negative values are ignored, so the previous value stays; it starts at 2500.
     */
    public void setTimeout(int timeout){
        if(timeout>0){
            this.timeout = timeout;
        }
    }
    /**
     * Pushes a config built from the current appId and the app label of context. The load paths call
     * this first so a changed appId is picked up.
     */
    public final void updateConfig(Context context) {
        GMMediationAdSdk.updatePangleConfig(buildAdConfig(context));
    }
    @Override
    public void destroyRewardCache() {
        Logger.info("GroMoreSDK","destroyRewardCache");
        // This drops every pending task on the shared handler, including banner, splash and native
        // ones, not only reward tasks, before the reward ad is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        // It also forgets the reward listener, just as removeRewardListener does.
        videoListener = null;
    }
    public OSETVideoListener videoListener;

    @Override
    public void removeRewardListener() {
        videoListener = null;
    }

    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {
        this.videoListener = videoListener;
    }
    public String userId;
    @Override
    public GroMoreAdLoader setUserId(String id) {
        this.userId = id;
        return this;
    }
    @Override
    public boolean showRewardAd(Activity activity,Object data) {
        // data is expected to be a GMRewardAd, and any other type throws ClassCastException at the
        // cast. The method returns true only when the ad was ready and its show was started; a
        // null or not-ready ad gives false.
        if(data != null){
            GMRewardAd rewardAd = (GMRewardAd) data;
            if (rewardAd.isReady()) {
                rewardAd.showRewardAd(activity);
                return true;
            }else{
                Logger.info("GroMoreSDK","GroMore广告播放异常");
            }
        }
        return false;
    }

    /**
     * The app name stays "" when context is null, the PackageManager is null, or the package lookup
     * throws NameNotFoundException.
     */
    public final GMAdConfig buildAdConfig(Context context) {
        GMPangleOption pangleOption = new GMPangleOption.Builder()
                .setTitleBarTheme(-1)
                .setAllowShowNotify(false)
                .build();

        String name = "";
        if(context!=null){
            PackageManager pManager = context.getPackageManager();
            if (pManager != null) {
                try {
                    PackageInfo packageInfo = pManager.getPackageInfo(context.getPackageName(), 0);
                    PackageItemInfo packageItemInfo = packageInfo.applicationInfo;
                    int labelRes = packageItemInfo.labelRes;
                    // A label written as plain text has no resource id (labelRes 0).
                    name = labelRes == 0 ? packageItemInfo.loadLabel(pManager).toString() : context.getResources().getString(labelRes);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // appId is read here each time, so it must hold the right value before updateConfig or
        // showBanner runs.
        return new GMAdConfig.Builder().setAppId(appId).setAppName(name).setDebug(false)
                .setPublisherDid(OsetUtils.getDeviceId(context)).setPangleOption(pangleOption).build();
    }

    /**
     * This only attaches a SplashListener to a splash ad that is already loaded; no request is
     * made and nothing is tracked here.
     */
    public final void loadSplash(Context activity, String type, String id, GMSplashAd splashAd, OSETListener listener,String adId) {
        splashAd.setAdSplashListener(new SplashListener(this, adId,activity,id,type,listener));
    }

    /**
     * BannerLoadCallback.onAdLoaded calls this with loader.bannerAd, so the banner listener is
     * attached only after a successful load.
     */
    public final void loadBanner(Activity activity, String type, String id, GMBannerAd data, ViewGroup container, OSETListener listener, SDKItemLoadListener sdkListener, String adId) {
        data.setAdBannerListener(new GroMoreBannerListener(this, adId, activity, id, type, container, listener, data, sdkListener));
    }

    /**
     * Attaches a FullVideoListener to a loaded full-screen ad. type comes before id here, the same
     * order that listener's tasks pass to tracking.
     */
    public final void loadFullVideo(Activity activity, String type, String id, GMFullVideoAd fullVideoAd, OSETVideoListener listener, String adId) {
        fullVideoAd.setFullVideoAdListener(new FullVideoListener(this, adId, activity, type, id, listener));
    }

    /**
     * verify is forwarded unchanged to GroMoreRewardListener.
     */
    public final void loadReward(Context activity, boolean verify, String type, String id, GMRewardAd rewardAd, String adId) {
        rewardAd.setRewardAdListener(new GroMoreRewardListener(this, adId,activity,type,id,verify));
    }

    /**
     * Requests native express ads of width by height through the application context, and results
     * arrive in NativeLoadCallback. A count above 3 is lowered to 3, so a count of 5 loads 3. A
     * count of 0 or below is passed on unchanged.
     */
    public void loadNative(Activity activity, String type, String id, int width, int height, int count, String adId, OSETInformationListener listener, SDKItemLoadListener loadListener) {
        updateConfig(activity.getApplicationContext());
        if (count > 3) {
            count = 3;
        }
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request", adId, activity.getApplicationContext(), type, id, 5, "gromore",userId);
        // destroyInformation acts only on the unified ad this field last held.
        unifiedNativeAd = new GMUnifiedNativeAd(activity.getApplicationContext(), adId);
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder().setAdStyleType(1)
                .setImageAdSize(width, height)
                .setAdCount(count)
                .build();
        unifiedNativeAd.loadAd(gmAdSlotNative, new NativeLoadCallback(this,activity,type,id,listener,adId,loadListener));
    }

    /**
     * Attaches the express-event listener and the dislike callback to one loaded native ad.
     * NativeLoadCallback calls this for each ad before calling its render().
     */
    public final void bindNativeAd(Activity activity, String type, String id, GMNativeAd unifiedNativeAd, OSETInformationListener listener, String finalAdId) {
        unifiedNativeAd.setNativeAdListener(new NativeExpressListener(this,listener,unifiedNativeAd,activity,type,finalAdId,id));
        unifiedNativeAd.setDislikeCallback(activity, new GroMoreInformationDislikeCallback(this, finalAdId,activity,type,id,listener,unifiedNativeAd));
    }

    public void destroyInformation() {
        Logger.info("GroMoreSDK","destroyInformation");
        if(unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
    }

    public void showBanner(Activity activity, String type, String id, String finalAdId, ViewGroup container, double ratio, OSETListener listener, SDKItemLoadListener sdkListener) {
        GMMediationAdSdk.updatePangleConfig(buildAdConfig(activity));
        if(bannerAd != null){
            bannerAd.destroy();
        }
        // The new banner is created only after any previous one is destroyed, so at most one
        // banner is held at a time.
        bannerAd = new GMBannerAd(activity, finalAdId);
        int width = OsetUtils.dpToPx(activity, container.getWidth());
        // ratio is a height-to-width ratio, and the result is truncated. For example, width 720 and
        // ratio 0.5 give height 360. An unmeasured container has width 0 and gives a 0x0 box.
        int height = (int) (ratio*width);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT);
        GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params);
        GMAdSlotBanner bannerSize = new GMAdSlotBanner.Builder().setBannerSize(6)
                .setImageAdSize(640,320)
                .build();
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request", finalAdId, activity, id, type, 1, "gromore", userId);
        // onAdLoaded attaches BannerListener and puts the banner view into container.
        bannerAd.loadAd(bannerSize, new BannerLoadCallback(this, finalAdId, activity, id, type, sdkListener, container, listener));
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        serverVerify = serviceReward;
        // serviceReward goes into the shared serverVerify field, so each call overwrites the
        // previous value. verify travels with the load listener instead.
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request", slotId, activity, requestId, posId, 4, "gromore", userId);
        // rewardAd holds the latest reward request, and destroyRewardCache destroys this one.
        rewardAd = new GMRewardAd(activity, slotId);
        rewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setUserID(userId).build(),
                new GroMoreRewardLoadListener(this, slotId, activity, requestId, posId, cacheListener, verify));
    }

    /**
     * 全屏视频: the loaded ad is kept in fullVideoAd; showFullAd on it plays it.
     */
    public void loadFullVideoAd(Activity activity, String slotId, String requestId, String posId,
                                OSETVideoListener listener, SDKItemLoadListener loadListener) {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request", slotId, activity, requestId, posId, 3, "gromore", userId);
        // fullVideoAd holds the latest full-screen request. The load callback receives both the
        // item listener and the video listener passed in.
        fullVideoAd = new GMFullVideoAd(activity, slotId);
        fullVideoAd.loadAd(new GMAdSlotFullVideo.Builder().setUserID(userId).build(),
                new GroMoreFullVideoLoadCallback(this, slotId, activity, requestId, posId, loadListener, listener));
    }

    /**
     * Draw 视频流: the caller puts the views it gets into its own page.
     */
    public void loadDraw(Activity activity, String slotId, String requestId, String posId, int adCount, int width, int height,
                         OSETDrawInformationListener listener, SDKItemLoadListener loadListener) {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request", slotId, activity, requestId, posId, 6, "gromore", userId);
        // drawLoader is replaced on each call. It gets the ad count and size and reports through
        // GroMoreDrawLoadCallback.
        drawLoader = new DrawAdLoader(activity, adCount, width, height,
                new GroMoreDrawLoadCallback(this, activity, loadListener, slotId, requestId, posId, listener));
        // Loading begins only here, when loadDrawAd is called with the slot id.
        drawLoader.loadDrawAd(slotId);
    }
}
