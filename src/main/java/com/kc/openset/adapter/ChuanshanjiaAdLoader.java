/*
 * Wraps the TTAdSdk ad SDK so that the host SDK can request splash, banner, full-screen video,
 * rewarded video, information-flow and draw-feed ads through one BaseSdk subclass. A load method
 * first calls updateAdConfig, builds an AdSlot, sends a request tracking event and hands an SDK
 * load callback to TTAdSdk. When an ad arrives, a bind method attaches one of the inner
 * interaction listeners, which send impression, click and close tracking events and forward them
 * to the caller's OSET listener, mostly on the UI thread. The shared userId and the appId set by
 * init are read by every request; callbacks read userId when they fire.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲sdk渲染类
 */
public class ChuanshanjiaAdLoader extends BaseSdk {
    /**
     * Sent by updateAdConfig as the SDK app id; init overwrites it, so if no load method runs
     * after init, the SDK receives this default instead.
     */
    public String appId = "123";
    /**
     * Starts null and is passed to every tracking call; set it through setUserId or
     * setUserIdAndReturn before loading, or events carry null.
     */
    public String userId;
    public boolean loaded;
    /** Whether a reward is reported to the ad server (the position asks for server-side verify). */
    public boolean rewardCallbackEnabled;
    public List<TTNativeExpressAd> nativeAds = new ArrayList<>();
    /**
     * Bound to the main looper, so anything posted on it runs on the UI thread; destroyRewardCache
     * clears every message queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handed to loadSplashAd as the SDK's timeout argument; setSplashTimeout changes it for later
     * splash loads only.
     */
    public int splashTimeout = 2500;
    public TTFullScreenVideoAd fullVideoAd;
    /**
     * Set by setOnSetVideoListener and cleared by both destroyRewardCache and
     * removeRewardListener.
     */
    public OSETVideoListener videoListener;

    /**
     * Only a positive value is kept: 0 or -1 leaves the current timeout (2500 by default)
     * unchanged.
     */
    public void setSplashTimeout(int splashTimeout) {
        if (splashTimeout > 0) {
            this.splashTimeout = splashTimeout;
        }
    }

    /**
     * 添加回调
     */
    @Override
    public void setOnSetVideoListener(OSETVideoListener videoListener) {

        this.videoListener = videoListener;
    }


    @Override
    public void destroyRewardCache() {
        // Passing null removes every pending callback and message on handler, not just one
        // token. Afterwards the video listener is dropped.
        handler.removeCallbacksAndMessages(null);
        videoListener = null;
    }

    /**
     * Clears only the listener; unlike destroyRewardCache, it leaves pending work queued on
     * handler.
     */
    @Override
    public void removeRewardListener() {

        videoListener = null;
    }

    /**
     * Same assignment as setUserIdAndReturn; this override returns the BaseSdk type required by
     * the superclass.
     */
    @Override
    public BaseSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Returns true only when the ad was handed to showRewardVideoAd; a null ad or an expired one
     * gives false, so the caller must load another ad. rewardAd must be a TTRewardVideoAd, or the
     * cast throws ClassCastException.
     */
    @Override
    public boolean showRewardAd(Activity activity, Object rewardAd) {
        if (rewardAd != null) {
            TTRewardVideoAd ad = (TTRewardVideoAd) rewardAd;
            // The expiry check is strict: with an expiration of 1000 and a current time of 1000
            // the ad is still shown, while at 1001 it is logged as expired and false is returned.
            long expirationTimestamp = ad.getExpirationTimestamp();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > expirationTimestamp) {
                Logger.error("TTSDK", "showAd ： 穿山甲广告已过期 expirationTimestamp=" + expirationTimestamp + " currentTime=" + currentTimeMillis);
            } else {
                ad.showRewardVideoAd(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * appId is stored before TTAdSdk.init so that later updateAdConfig calls send the same id; the
     * callbacks only log success or failure, so a failed init is not reported to any caller.
     */
    public void init(Context context, String pangleAppid) {
        appId = pangleAppid;
        // With asyncInit(true), init may still be in progress when this method returns; the load
        // methods do not wait for the success callback.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                        .appId(pangleAppid)
                        .useTextureView(false) //视频使用surfaceview播放
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true)  //打开调试日志
                        .asyncInit(true)  // 异步启动sdk
                        .supportMultiProcess(true)   // 是否支持多进程
                        .needClearTaskReset()
                        .build(),
                new TTAdSdk.InitCallback() {
                    // Only the error code and message are logged; no state changes, and later
                    // loads still proceed.
                    @Override
                    public void fail(int code, String msg) {
                        Logger.error("osetInit","初始化穿山甲失败："+code+"--"+msg);
                    }

                    @Override
                    public void success() {
                        Logger.info("osetInit", "初始化穿山甲完成-"+TTAdSdk.getAdManager().getSDKVersion());
                    }
                });

    }

    /**
     * Same as setUserId, but the return type stays ChuanshanjiaAdLoader, so a chain of calls can
     * go on to the loader's own methods.
     */
    public ChuanshanjiaAdLoader setUserIdAndReturn(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 设置广告配置
     *
     * @param context
     */
    public void updateAdConfig(Context context) {
        // Called at the start of every load method. It reads the appId field, so it depends on
        // init having stored the real id, and it uses the application info's name as the app name.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .appId(appId)//appid
                .useTextureView(false) //视频使用surfaceview播放
                .appName(context.getApplicationInfo().name) //app名称
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4, 5, 6) //允许直接下载的网络状态集合
                .supportMultiProcess(true)   // 是否支持多进程
                .needClearTaskReset()
                .build());
    }

    /**
     * 加载开屏
     * 参数：
     * packageName 包名
     * posId 逻辑位id
     * pangleId 广告位id
     * mViewGroup 挂载容器
     */
    public void loadSplashAd(final Activity activity, final String packageName, final String posId,
                             final String pangleId, final ViewGroup mViewGroup,
                             final OSETListener osetListener, final SDKItemLoadListener listener) {
        // The config is refreshed before the slot is built, so each splash request goes out with
        // the current appId.
        updateAdConfig(activity);
        int pageHeight = AppConfig.screenHeight;
        int pageWidth = AppConfig.screenWidth;

        // A container that has not been laid out yet reports 0. Each dimension falls back to the
        // AppConfig screen size on its own. For example, a 1080 by 0 container requests 1080 wide
        // and AppConfig.screenHeight high.
        int height = mViewGroup.getHeight();
        // Read at call time: a container measured only after this call still gets the fallback
        // size for this request.
        int width = mViewGroup.getWidth();
        if (height != 0) {
            pageHeight = height;
        }
        if (width != 0) {
            pageWidth = width;
        }

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pangleId)  //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(pageWidth, pageHeight)
                .build();

        // The request event is sent before loadSplashAd is called, so a request is counted even
        // when the load later fails or times out.
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", pangleId,
                activity, posId, packageName, 0, "chuanshanjia", userId);
        //请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot,
                new CsjSplashLoadListener(this, activity, pangleId, posId, packageName, listener, mViewGroup, osetListener), splashTimeout);
    }

    /**
     * Called from onSplashRenderSuccess after the splash view is in the container; it routes the
     * SDK's show, click and close callbacks to osetListener.
     */
    public final void bindSplashListener(final Activity activity, final String packageName, final String posId,
                                         final CSJSplashAd csjSplashAd, final OSETListener osetListener, final String pangleId) {
        csjSplashAd.setSplashAdListener(new CsjSplashListener(this, activity, pangleId, posId, packageName, osetListener));
    }

    /**
     * adSizeRatio is height divided by width: the express view height is the dp width times this
     * ratio, truncated to an int.
     */
    public void loadBannerAd(final Activity activity, final String packageName, final String posId, final String pangleId,
                             final ViewGroup mViewGroup, double adSizeRatio,
                             final OSETListener osetListener, final SDKItemLoadListener listener) {
        // The config is refreshed before each banner request, the same as for the other formats.
        updateAdConfig(activity);
        // The container's pixel width is converted with px2dp before it goes into the slot. If
        // px2dp returns 360 and adSizeRatio is 0.15625, the height is (int) 56.25 = 56; a
        // container not yet laid out gives a width of 0 and so a size of 0 by 0.
        final int width = OsetUtils.px2dp(activity, mViewGroup.getWidth());

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pangleId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, (int) (width * adSizeRatio))//期望模板广告view的size
                .setImageAcceptedSize(640, 320 )
                .build();

        // Every banner event in this class (request, success, impression, click and error) passes
        // the same code, 1; splash events all pass 0.
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", pangleId,
                activity, posId, packageName, 1, "chuanshanjia", userId);

        //请求广告，调用load广告接口加载广告
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot,
                new CsjBannerLoadListener(this, activity, pangleId, posId, packageName, listener, mViewGroup, osetListener));
    }

    /**
     * Called by CsjBannerLoadListener before render(), so that render callbacks reach
     * CsjBannerListener and can fill mViewGroup.
     */
    public final void bindBannerListener(final Activity activity, final String packageName, final String posId,
                                         final TTNativeExpressAd ad, final ViewGroup mViewGroup,
                                         final OSETListener osetListener, final SDKItemLoadListener listener, final String pangleId) {

        ad.setExpressInteractionListener(new CsjBannerListener(this, activity, pangleId, posId, packageName, osetListener, listener, mViewGroup));
        // The dislike callback gets the same container and ad, along with the tracking ids.
        ad.setDislikeCallback(activity, new BannerDislikeCallback(this, activity, pangleId, posId, packageName, mViewGroup, osetListener, ad));
    }

    /**
     * Attaches CsjFullScreenListener, which forwards events to an OSETListener; bindVideoListener
     * does the same for an OSETVideoListener. Both take posId before packageName, unlike the
     * splash and banner bind methods.
     */
    public final void bindFullVideoListener(final Activity activity, final String posId, final String packageName,
                                            final TTFullScreenVideoAd ad, final OSETListener osetListener, final String pangleId
    ) {
        //设置全屏视频广告交互回调
        ad.setFullScreenVideoAdInteractionListener(new CsjFullScreenListener(this, activity, pangleId, posId, packageName, osetListener));
    }


    //穿山甲视频
    public final void bindVideoListener(final Activity activity, final String posId, final String packageName,
                                        final TTFullScreenVideoAd ad, final OSETVideoListener osetListener, final String pangleId
    ) {

        //设置全屏视频广告交互回调
        ad.setFullScreenVideoAdInteractionListener(new CsjFullVideoListener(this, activity, pangleId, posId, packageName, osetListener));

    }

    //穿山甲展示全屏广告
    public void showFullScreenAd(Activity activity) {
        // Shows the ad only when fullVideoAd is not null; otherwise the call just logs and does
        // nothing.
        Logger.debug("TTSDK", "showFullAd 进入方法");
        if (fullVideoAd != null) {
            //在activity上展示广告
            fullVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * requestId is passed to RewardVideoInteractionCallback along with the tracking ids, the
     * context and verify.
     */
    public final void bindRewardListener(final Context context, final boolean verify, final String requestId, String posId,
                                         final TTRewardVideoAd ad, final String pangleId) {

        // verify and the context are passed straight through to RewardVideoInteractionCallback.
        // This method only attaches the listener and does not show the ad.
        ad.setRewardAdInteractionListener(new RewardVideoInteractionCallback(this, pangleId, context, requestId, posId, verify));
    }

    //穿山甲资讯信息
    public final void bindInformationListener(final Activity activity, final String posId, final String packageName,
                                              final TTNativeExpressAd ad,
                                              final OSETInformationListener osetListener, final String pangleId) {

        // CsjInformationListener's constructor takes posId before pangleId, unlike the sibling
        // listeners, and the arguments here follow that order.
        ad.setExpressInteractionListener(new CsjInformationListener(this, activity, posId, pangleId, packageName, osetListener));
        ad.setDislikeCallback(activity, new InformationDislikeCallback(this, activity, pangleId, posId, packageName, osetListener, ad));

    }


    /**
     * Receives the splash load and render results. Like the other inner listeners, it does not
     * store the loader passed to its constructor and reads userId from the enclosing instance when
     * each callback runs.
     */
    public class CsjSplashLoadListener implements TTAdNative.CSJSplashAdListener {//实现加载回调

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final SDKItemLoadListener listener;
        private final ViewGroup mViewGroup;
        private final OSETListener osetListener;

        public CsjSplashLoadListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, final String pangleId, final String posId, final String packageName, SDKItemLoadListener listener, ViewGroup mViewGroup, OSETListener osetListener) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.listener = listener;
            this.mViewGroup = mViewGroup;
            this.osetListener = osetListener;
        }

        /**
         * Nothing is done here; the splash view is attached only in onSplashRenderSuccess.
         */
        @Override
        public void onSplashLoadSuccess() {

        }


        /**
         * A load failure and a render failure are handled the same way: an error event with the
         * SDK code, a log line and listener.onerror(), all posted to the UI thread.
         */
        @Override
        public void onSplashLoadFail(final CSJAdError error) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventFull("http://track.adnetwork.example/error/log", pangleId, activity, posId, packageName, 0,
                            "chuanshanjia", error.getCode() + "", userId);
                    Logger.error("TTSDK", "showSplash-onError" + " 广告位id=" + pangleId + "---code:B " + error.getCode() + "---message:B" + error.getMsg());
                    listener.onerror();
                }
            });

        }

        @Override
        public void onSplashRenderFail(final CSJSplashAd ad, final CSJAdError error) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventFull("http://track.adnetwork.example/error/log", pangleId, activity, posId, packageName, 0,
                            "chuanshanjia", error.getCode() + "", userId);
                    Logger.error("TTSDK", "showSplash-onError" + " 广告位id=" + pangleId + "---code:B " + error.getCode() + "---message:B" + error.getMsg());
                    listener.onerror();
                }
            });
        }

        /**
         * Checks run in order: activity null first, so isDestroyed and isFinishing are never
         * called on null, and isDestroyed only on API 17 (JELLY_BEAN_MR1) or later. Each failing
         * check calls listener.onerror() and returns before any tracking.
         */
        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {

            //添加开屏广告到容器
            if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
                Logger.debug("TTSDK", "showSplash-onSplashAdLoad activity已销毁");
                listener.onerror();
                return;
            }
            if (ad == null) {
                Logger.error("TTSDK", "showSplash-onSplashAdLoad code:B70041---message:B穿山甲获取的ad为null");
                listener.onerror();
                return;
            }
            Logger.debug("TTSDK", "showSplash-onSplashAdLoad");
            // The request-success event is sent only after both checks pass, so a render that
            // reaches a destroyed activity is not counted as a success.
            OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request_success", pangleId,
                    activity, posId, packageName, 0, "chuanshanjia", userId);
            View csjSplashView = ad.getSplashView();
            // Existing children are removed first, so the container holds only the splash view.
            mViewGroup.removeAllViews();
            mViewGroup.addView(csjSplashView);
            // The interaction listener is set only after the view has been added.
            bindSplashListener(activity, packageName, posId, ad, osetListener, pangleId);
        }
    }


    /**
     * Receives banner load results and passes the first ad on to binding and rendering.
     */
    public class CsjBannerLoadListener implements TTAdNative.NativeExpressAdListener {

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final SDKItemLoadListener listener;
        private final ViewGroup mViewGroup;
        private final OSETListener osetListener;

        public CsjBannerLoadListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, String pangleId, String posId, String packageName, SDKItemLoadListener listener, ViewGroup mViewGroup, OSETListener osetListener) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.listener = listener;
            this.mViewGroup = mViewGroup;
            this.osetListener = osetListener;
        }

        /**
         * onError on the SDK callback maps to an error tracking event with the code, followed by
         * listener.onerror() on the UI thread.
         */
        @Override
        public void onError(final int code, final String message) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventFull("http://track.adnetwork.example/error/log", pangleId, activity, posId, packageName, 1,
                            "chuanshanjia", code + "", userId);
                    Logger.error("TTSDK", "showBanner-onError" + " 广告位id=" + pangleId + "---code:B " + code + "---message:B" + message);
                    listener.onerror();
                }
            });

        }

        @Override
        public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {

            Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad");
            // Same liveness checks as the splash path; a destroyed or finishing activity ends the
            // banner attempt with onerror.
            if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
                listener.onerror();
                Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad activity已销毁");
                return;
            }
            // A null or empty list counts as a failed load, so ads.get(0) below always has an
            // element.
            if (ads == null || ads.size() == 0) {
                Logger.debug("TTSDK", "showBanner-onNativeExpressAdLoad 请求到的广告为空");
                listener.onerror();
                return;
            }

            OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request_success", pangleId,
                    activity, posId, packageName, 1, "chuanshanjia", userId);
            // Only the first ad is used even if the SDK returns more. The listener is bound before
            // render() so that the render result is not missed.
            bindBannerListener(activity, packageName, posId, ads.get(0), mViewGroup, osetListener, listener, pangleId);
            ads.get(0).render();
        }
    }



    /**
     * Forwards banner interactions to osetListener, and render results to the container and to the
     * load listener.
     */
    public class CsjBannerListener implements TTNativeExpressAd.ExpressAdInteractionListener {//实现广告生命周期监听回调

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final OSETListener osetListener;
        private final SDKItemLoadListener listener;
        private final ViewGroup mViewGroup;

        public CsjBannerListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, String pangleId, String posId, String packageName, OSETListener osetListener, SDKItemLoadListener listener, ViewGroup mViewGroup) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.osetListener = osetListener;
            this.listener = listener;
            this.mViewGroup = mViewGroup;
        }

        /**
         * The click event is tracked on every click; osetListener is optional here, and a null one
         * only skips the forwarding.
         */
        @Override
        public void onAdClicked(View view, int type) {

            Logger.debug("TTSDK", "bindBannerListener-onAdClicked");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/click", pangleId,
                            activity, posId, packageName, 1, "chuanshanjia", userId);
                    if (osetListener != null) {
                        osetListener.onClick();
                    }
                }
            });

        }

        /**
         * Each SDK show callback sends one impression event with the banner code and then calls
         * osetListener.onShow if it is set.
         */
        @Override
        public void onAdShow(View view, int type) {

            Logger.debug("TTSDK", "bindBannerListener-onAdShow");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/imp", pangleId,
                            activity, posId, packageName, 1, "chuanshanjia", userId);
                    if (osetListener != null) {
                        osetListener.onShow();
                    }
                }
            });
        }

        /**
         * A render failure is reported to the load listener (listener.onerror), not to
         * osetListener, so the caller can treat it like a failed load.
         */
        @Override
        public void onRenderFail(View view, final String msg, final int code) {

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Logger.error("TTSDK",
                            "bindBannerListener-onRenderFail code:B " + code + "---message--" + msg);
                    listener.onerror();
                }
            });
        }


        /**
         * The activity is checked on the callback's own thread before any view work is posted; a
         * dead activity reports onerror instead.
         */
        @Override
        public void onRenderSuccess(final View view, final float width, final float height) {

            Logger.debug("TTSDK", "bindBannerListener-onRenderSuccess");
            if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing()) {
                Logger.debug("TTSDK", "bindBannerListener-onRenderSuccess activity已销毁");
                listener.onerror();
                return;
            }
            // Replacing the container's children is posted to the UI thread, so it is safe to
            // reach from a background callback.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(view);
                }
            });
        }
    }


    /**
     * Forwards full-screen video events to an OSETVideoListener. osetListener is used without a
     * null check, so bindVideoListener needs a non-null listener.
     */
    public class CsjFullVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final OSETVideoListener osetListener;

        public CsjFullVideoListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, String pangleId, String posId, String packageName, OSETVideoListener osetListener) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.osetListener = osetListener;
        }

        /**
         * One SDK show callback gives two caller callbacks, onShow then onVideoStart, after the
         * impression event.
         */
        @Override
        public void onAdShow() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdShow");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/imp", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    osetListener.onShow();
                    osetListener.onVideoStart();
                }
            });
        }

        @Override
        public void onAdVideoBarClick() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdVideoBarClick");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/click", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    osetListener.onClick();
                }
            });

        }

        /**
         * A close event is tracked before the caller's onClose runs.
         */
        @Override
        public void onAdClose() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdClose");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/close", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    osetListener.onClose("");
                }
            });

        }

        /**
         * Only the caller's onVideoEnd runs; no tracking event is sent for completion.
         */
        @Override
        public void onVideoComplete() {

            Logger.debug("TTSDK", "bindFullVideoListener-onVideoComplete");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    osetListener.onVideoEnd("");

                }
            });


        }

        /**
         * A skip is only logged, so a skipped video never reaches osetListener.onVideoEnd.
         */
        @Override
        public void onSkippedVideo() {

            Logger.debug("TTSDK", "bindFullVideoListener-onSkippedVideo");

        }
    }


    /**
     * Forwards information-flow events for one express ad to an OSETInformationListener, passing
     * along the ad's view in each callback.
     */
    public class CsjInformationListener implements TTNativeExpressAd.ExpressAdInteractionListener {//实现广告生命周期监听回调

        private final Activity activity;
        private final String posId;
        private final String pangleId;
        private final String packageName;
        private final OSETInformationListener osetListener;

        /**
         * posId comes before pangleId in this constructor, unlike the other listeners.
         */
        public CsjInformationListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, String posId, String pangleId, String packageName, OSETInformationListener osetListener) {
            this.activity = activity;
            this.posId = posId;
            this.pangleId = pangleId;
            this.packageName = packageName;
            this.osetListener = osetListener;
        }

        @Override
        public void onAdClicked(final View view, int type) {

            // A click event is tracked only while the stored value for posId joined to the view's
            // tag is empty; the first click stores the marker "aa", so later clicks on the same
            // view (posId "p1" and tag 7 give the key "p17") send no event but still reach
            // osetListener.onClick. The view must carry a tag, or toString() throws.
            Logger.debug("TTSDK", "bindInformationListener-onAdClicked ");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    //同一条广告只上报一次点击
                    if(OsetUtils.getAdxPref(activity,posId+view.getTag().toString()).equals("")){
                        OsetUtils.saveAdxString(activity,posId+view.getTag().toString(),"aa");
                        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/click", pangleId,
                                activity, posId, packageName, 5, "chuanshanjia", userId);
                    }
                    osetListener.onClick(view);
                }
            });
        }

        /**
         * Unlike clicks, impressions are not deduplicated: each show callback sends an event.
         */
        @Override
        public void onAdShow(final View view, int type) {

            Logger.debug("TTSDK", "bindInformationListener-onAdShow ");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/imp", pangleId,
                            activity, posId, packageName, 5, "chuanshanjia", userId);
                    osetListener.onShow(view);
                }
            });
        }

        /**
         * Render failure is passed to osetListener with the failing view and sends no tracking
         * event.
         */
        @Override
        public void onRenderFail(final View view, final String msg, final int code) {

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Logger.error("TTSDK", "bindInformationListener-onRenderFail code:B " + code + "---message--" + msg);
                    osetListener.onRenderFail(view);
                }
            });

        }


        /**
         * The rendered view is handed to the caller, which decides where to place it; width and
         * height are not used.
         */
        @Override
        public void onRenderSuccess(final View view, final float width, final float height) {

            Logger.debug("TTSDK", "bindInformationListener-onRenderSuccess");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    osetListener.onRenderSuess(view);
                }
            });

        }
    }

    /**
     * Splash interaction listener: each callback tracks its event with code 0 and then forwards it
     * if listener is not null.
     */
    public class CsjSplashListener implements CSJSplashAd.SplashAdListener {//开屏广告交互回调

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final OSETListener listener;

        public CsjSplashListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, final String pangleId, final String posId, final String packageName, OSETListener listener) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.listener = listener;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {

            Logger.debug("TTSDK", "bindSplashListener-onSplashAdShow");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/imp", pangleId,
                            activity, posId, packageName, 0, "chuanshanjia", userId);
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
        }

        /**
         * closeType is ignored, so every kind of close produces the same close event and onClose.
         */
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {

            Logger.debug("TTSDK", "bindSplashListener-onSplashAdClose");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/close", pangleId,
                            activity, posId, packageName, 0, "chuanshanjia", userId);
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });

        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {

            Logger.debug("TTSDK", "bindSplashListener-onSplashAdClick");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/click", pangleId,
                            activity, posId, packageName, 0, "chuanshanjia", userId);
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });

        }
    }


    /**
     * Forwards full-screen video events to an OSETListener; listener is used without a null check,
     * so bindFullVideoListener needs a non-null one.
     */
    public class CsjFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        private final Activity activity;
        private final String pangleId;
        private final String posId;
        private final String packageName;
        private final OSETListener listener;

        public CsjFullScreenListener(ChuanshanjiaAdLoader chuanshanjiaAdManager, Activity activity, final String pangleId, final String posId, final String packageName, OSETListener listener) {
            this.activity = activity;
            this.pangleId = pangleId;
            this.posId = posId;
            this.packageName = packageName;
            this.listener = listener;
        }

        /**
         * Impression code 3 here matches CsjFullVideoListener, although loadFullScreenVideoAd's
         * request uses 2.
         */
        @Override
        public void onAdShow() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdShow");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/imp", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    listener.onShow();
                }
            });
        }

        @Override
        public void onAdVideoBarClick() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdVideoBarClick");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/click", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    listener.onClick();
                }
            });
        }

        @Override
        public void onAdClose() {

            Logger.debug("TTSDK", "bindFullVideoListener-onAdClose");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/close", pangleId,
                            activity, posId, packageName, 3, "chuanshanjia", userId);
                    listener.onClose();
                }
            });

        }

        /**
         * Completion is only logged; an OSETListener has no video-end callback to forward to.
         */
        @Override
        public void onVideoComplete() {

            Logger.debug("TTSDK", "bindFullVideoListener-onVideoComplete");
        }

        /**
         * A skip is only logged; the caller learns of the end through onAdClose.
         */
        @Override
        public void onSkippedVideo() {

            Logger.debug("TTSDK", "bindFullVideoListener-onSkippedVideo");
        }
    }

    /**
     * 缓存激励视频: the loaded ad is handed to the cache listener, which shows it later.
     */
    public void loadRewardVideo(Activity activity, String slotId, String requestId, String posId, boolean verify,
                                boolean serviceReward, AdLoadCacheListener cacheListener) {
        // Shares the loader-wide config refresh with the other load methods.
        updateAdConfig(activity);
        // Written on every load, so the flag reflects the most recent reward load, not any
        // specific cached ad.
        rewardCallbackEnabled = serviceReward;
        // No size is set on the slot; only the slot id and deep-link support are set.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).build();
        // Here slotId, requestId and posId fill the id arguments of trackEventWithAd, and the code
        // is 4.
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", slotId,
                activity, requestId, posId, 4, "chuanshanjia", userId);
        // The result goes to RewardVideoCacheCallback together with cacheListener and verify;
        // nothing is shown from this method.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
                new RewardVideoCacheCallback(this, slotId, activity, requestId, posId, cacheListener, verify));
    }

    /**
     * 插屏 (a full-screen video): the ad is shown as soon as it arrives.
     */
    public void loadFullScreenVideoAd(Activity activity, String slotId, String requestId, String posId,
                                      OSETListener listener, SDKItemLoadListener loadListener) {
        // Both loadFullScreenVideoAd and loadFullVideo call the SDK's loadFullScreenVideoAd; they
        // differ in the tracking code (2 or 3) and in the callback object.
        updateAdConfig(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).build();
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", slotId,
                activity, requestId, posId, 2, "chuanshanjia", userId);
        // ChuanshanjiaFullScreenListener receives the load result together with both the load
        // listener and the OSETListener.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new ChuanshanjiaFullScreenListener(this, slotId, activity, requestId, posId, loadListener, listener));
    }

    /**
     * 信息流: each ad's view goes to the listener; the ads are kept in nativeAds.
     */
    public void loadInformation(Activity activity, String slotId, String requestId, String posId, int width, int height,
                                int adCount, OSETInformationListener listener, SDKItemLoadListener loadListener) {
        // width and height are passed straight to setExpressViewAcceptedSize, with no pixel
        // conversion as in the banner path.
        updateAdConfig(activity);
        // adCount sets how many express ads one request asks for.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(adCount)
                .setExpressViewAcceptedSize(width, height).build();
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", slotId,
                activity, requestId, posId, 5, "chuanshanjia", userId);
        // InformationLoadCallback takes activity before slotId, unlike the reward and full-screen
        // callbacks.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot,
                new InformationLoadCallback(this, activity, slotId, requestId, posId, loadListener, listener));
    }

    /**
     * 全屏视频: the loaded ad is kept in fullVideoAd, which showFullScreenAd shows.
     */
    public void loadFullVideo(Activity activity, String slotId, String requestId, String posId,
                              OSETVideoListener listener, SDKItemLoadListener loadListener) {
        // Refreshes the config, as the other loads do.
        updateAdConfig(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).build();
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", slotId,
                activity, requestId, posId, 3, "chuanshanjia", userId);
        // ChuanshanjiaFullVideoListener gets the video listener as well, so the loaded ad and its
        // events reach the caller.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new ChuanshanjiaFullVideoListener(this, activity, slotId, requestId, posId, loadListener, listener));
    }

    /**
     * Draw 视频流: the caller puts the views it gets into its own page.
     */
    public void loadDrawFeed(Activity activity, String slotId, String requestId, String posId, int adCount,
                             OSETDrawInformationListener listener, SDKItemLoadListener loadListener) {
        // adCount is the only sizing option; this slot sets no view or image size.
        updateAdConfig(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(adCount).build();
        OsetUtils.trackEventWithAd("http://track.adnetwork.example/track/event/request", slotId,
                activity, requestId, posId, 6, "chuanshanjia", userId);
        // DrawFeedLoader receives the load result together with both listeners; the request is
        // tracked with code 6.
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(adSlot,
                new DrawFeedLoader(this, activity, slotId, requestId, posId, loadListener, listener));
    }
}
