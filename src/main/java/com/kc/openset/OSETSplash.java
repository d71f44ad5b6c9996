/*
 * Runs a splash ad as a waterfall of ad sources. show posts the position id to the sequence
 * service. On result code 1 it stores the ordered source list, the fill flag and the request id,
 * then sends a message to the handler. The handler checks that the activity is still alive and
 * calls loadSequence, which starts the first usable source and returns. When a source reports
 * failure through loadListener.onerror, another message resumes the loop at sequenceIndex, the
 * entry after the one that failed. All state sits on one shared instance, so a new show call
 * replaces the previous run's listener, views and position, and destroy ends the run.
 */
package com.kc.openset;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.beizi.fusion.SplashAd;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.iflytek.voiceads.IFLYSplashAd;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.adapter.AdScopeAdLoader;
import com.kc.openset.adapter.AdScopeCallback;
import com.kc.openset.adapter.BaiduAdLoader;
import com.kc.openset.adapter.BaiduSplashListener;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.DspAdLoader;
import com.kc.openset.adapter.GdtSplashListener;
import com.kc.openset.adapter.GroMoreAdLoader;
import com.kc.openset.adapter.SplashLoadListener;
import com.kc.openset.adapter.IflyBannerLoader;
import com.kc.openset.adapter.IflySplashListener;
import com.kc.openset.adapter.KsAdapter;
import com.kc.openset.adapter.KsSplashListener;
import com.kc.openset.adapter.OpenDspSplashListener;
import com.kc.openset.adapter.RtaLoader;
import com.kc.openset.adapter.SigMobSdk;
import com.kc.openset.adapter.TencentSdk;
import com.kc.openset.adapter.TuiaAdLoader;
import com.kc.openset.config.AppConfig;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.util.AdSwitches;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.od.splash.ODSplash;
import com.qq.e.ads.splash.SplashAD;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETSplash {

    public OSETListener listener;
    /**
     * Weak references keep the long-lived shared instance from holding the activity and container
     * alive. Only the handler checks the activity for null before loading.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    /**
     * Each entry is read for advertisingAgency, key and token, and its array order is the order in
     * which sources are tried.
     */
    public JSONArray adSequence;
    public String responseBody;
    public static OSETSplash instance;
    public GroMoreAdLoader gromoreLoader;
    public ChuanshanjiaAdLoader chuanshanjiaLoader;
    public TencentSdk gdtLoader;
    public SigMobSdk sigmobLoader;
    public IflyBannerLoader xuefeiLoader;
    public KsAdapter kuaishouLoader;
    public DspAdLoader openDspLoader;
    public BaiduAdLoader baiduLoader;
    /**
     * The caller's position id, used for tracking and reporting. The per-source slot id comes from
     * each entry's key instead.
     */
    public String posId;
    /**
     * Index of the next entry to try. It is reset to 0 by show and advanced by loadSequence before
     * each dispatch.
     */
    public int sequenceIndex = 0;
    public String userId;
    public String requestId;
    /**
     * Extra loop length past the end of adSequence. Indexes wrap with modulo, so a positive value
     * retries entries from the start. At 0 every entry is tried at most once.
     */
    public int startOffset = 0;
    public AdScopeAdLoader adScopeLoader; // AdScope广告加载器
    /**
     * Read with optInt, so a missing full_padding field gives 0 and no fill is attempted.
     */
    public int fullPadding; // 1表示要补位，其它不补位
    public RtaLoader jyrtaLoader;
    public TuiaAdLoader tuiaLoader;
    /**
     * Cleared only in show, so a single run tries the fill source at most once.
     */
    public boolean fullPaddingTried; // 标记是否已尝试补位

    /**
     * Lazily creates the single shared object. Because every run uses it, its handler, loaders and
     * listener belong to whichever show call came last.
     */
    public static OSETSplash getInstance() {
        if (instance == null) {
            instance = new OSETSplash();
        }
        return instance;
    }

    /**
     * Passed to a loader only when that loader is first created. A later change does not reach
     * loaders that already exist.
     */
    public int timeOut = 2500; // 默认2.5秒，可通过setTimeOut方法修改

    /**
     * Zero and negative values are ignored and the current timeout is kept. Returns this so it can
     * be chained before show.
     */
    public OSETSplash setTimeOut(int timeOut) {
        if (timeOut > 0) {
            this.timeOut = timeOut;
        }
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void show(Activity activity, ViewGroup container, String posId, OSETListener listener) {
        Logger.d("OSETSplash", "show 进入方法");
        // Resetting the position and the fill flag here makes each show call start a fresh
        // waterfall from the first entry.
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        this.posId = posId;
        this.sequenceIndex = 0;
        this.fullPaddingTried = false; // 重置标记

        // 请求广告序列
        Logger.log("OSETSplash", "show httpResponse 调用开屏广告:" + posId);
        // The request body carries only the app key and the caller's position id.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("appKey", AppConfig.appKey);
        requestData.put("advertId", posId);
        // The listener used inside this callback is the captured show parameter, not the field, so
        // destroy clearing the field does not silence these error reports. Each report is moved to
        // the UI thread with runOnUiThread.
        OsetUtils.postSignedJson(activity, "https://api.adsdk.example/ad/sdk/sequence/v3/", requestData, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("S70001", "网络请求失败");
                    }
                });
                Logger.log("OSETSplash", "show-onFailure httpResponse 网络错误:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so it is stored in responseBody before the
                    // response is closed.
                    responseBody = response.body().string();
                    response.close();
                    Logger.log("OSETSplash", "show-onResponse httpResponse " + responseBody);

                    // 解析响应，获取广告序列
                    final JSONObject jsonObject = new JSONObject(responseBody);
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");

                    // Only code 1 counts as success. Any other code is reported with an error code
                    // built from "S" plus the server code, along with the server's message.
                    if (code == 1) {
                        adSequence = jsonObject.optJSONArray("data");
                        fullPadding = jsonObject.optInt("full_padding");
                        requestId = jsonObject.optString("requestId");

                        // 上报整体请求
                        OsetUtils.trackEvent("http://track.adsdk.example/track/event/request_all", activity,
                                requestId, OSETSplash.this.posId, 0, "", userId);
                        // A success code with a missing or empty data array is still reported as
                        // an error, using the server's code and message.
                        if (adSequence != null && adSequence.length() != 0) {
                            // 开始加载广告
                            handler.sendEmptyMessage(1);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(TextBuilder.create("S").append(code).toString(), message);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(TextBuilder.create("S").append(code).toString(), message);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("S71000", "解析失败");
                            Logger.e("OSETSplash", "show-onResponse S71000 解析失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the shared instance.
     * msg.what is never checked, so every message runs the same load path.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After destroy the listener is null, so any late message is dropped without
            // reporting.
            if (listener == null) return;
            // && binds tighter than ||, so isDestroyed is only called on API 17 and above, while
            // isFinishing is checked on every version.
            if (activityRef == null || activityRef.get() == null
                    || Build.VERSION.SDK_INT >= 17 && activityRef.get().isDestroyed()
                    || activityRef.get().isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");
                return;
            }
            // The first message after show loads from index 0. Each later message continues from
            // the entry after the last one dispatched.
            loadSequence(adSequence, sequenceIndex);
        }
    };

    /**
     * Shared by every source loader. A failure report advances the waterfall, and onLoad does
     * nothing.
     */
    public SDKItemLoadListener loadListener = new SDKItemLoadListener() {

        @Override
        public void onLoad(String sdkName) {

        }

        @Override
        public void onerror() {
            // Queues another load pass that resumes at sequenceIndex. If the list is used up, this
            // leads to the fill attempt or to S70002.
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Walks the list from index, skipping entries with an empty key or an uninitialized source. It
     * starts the first usable source and returns immediately, leaving the result to that source's
     * listener.
     */
    public final void loadSequence(JSONArray adSequence, int index) {
        int sequenceLength = adSequence.length();
        //通过开关处理切换的sdk
        for (int i = index; i < sequenceLength + startOffset; i++) {
            JSONObject adObject = adSequence.optJSONObject(i % sequenceLength);
            // Set before dispatch so a failure callback resumes at the following entry rather than
            // retrying this one.
            sequenceIndex = i + 1;
            String adSource = adObject.optString("advertisingAgency");
            String sdkPosId = adObject.optString("key");
            String token = adObject.optString("token");
            // An unknown agency string matches no case and the loop moves on to the next entry,
            // the same as a skipped source.
            switch (adSource) {
                case "opendsp":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.openDspInitialized){
                            loadOpenDsp(sdkPosId, "opendsp");
                            return;
                        }
                    }
                    break;
                case "adscope":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.adscopeInitialized){
                            // Created once and reused across runs. Its timeout is copied from
                            // timeOut only at creation.
                            if (adScopeLoader == null) {
                                adScopeLoader = new AdScopeAdLoader();
                                adScopeLoader.timeoutMillis = timeOut;
                            }
                            Logger.d("OSETSplash", String.format("加载AdScope广告 osetPosId=%s requestId=%s key=%s", posId, requestId, sdkPosId));
                            Activity activity = activityRef.get();
                            ViewGroup container = containerRef.get();
                            OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, "adscope", adScopeLoader.posId);
                            // The AdScope ad is built with the timeout stored on the loader. It
                            // then loads at the screen size from AppConfig, not the container's
                            // size.
                            adScopeLoader.splashAd = new SplashAd(activity, null, sdkPosId,
                                    new AdScopeCallback(adScopeLoader, sdkPosId, activity, requestId, posId, loadListener, container, listener),
                                    adScopeLoader.timeoutMillis);
                            adScopeLoader.splashAd.loadAd(AppConfig.screenWidth, AppConfig.screenHeight);
                            return;
                        }
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.gdtInitialized){
                            Activity activity = activityRef.get();
                            if (gdtLoader == null) {
                                gdtLoader = new TencentSdk();
                                gdtLoader.setTimeoutMs(timeOut);
                            }
                            Logger.d("OSETSplash", String.format("加载广点通广告 osetPosId=%s requestId=%s posId=%s", posId, requestId, sdkPosId));
                            ViewGroup container = containerRef.get();
                            // The tracking call passes gdtLoader.userId as its last argument, as
                            // the other branches pass their loader's own field.
                            OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, "guangdiantong", gdtLoader.userId);
                            GdtSplashListener splashListener = new GdtSplashListener(gdtLoader, activity, sdkPosId, requestId, posId, listener, loadListener, container);
                            gdtLoader.splashAd = new SplashAD(activity, sdkPosId, splashListener, gdtLoader.timeoutMs);
                            // The ad is only fetched here. The container goes to
                            // GdtSplashListener, not to the fetch call.
                            gdtLoader.splashAd.fetchAdOnly();
                            return;
                        }
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.chuanshanjiaInitialized){
                            final Activity activity = activityRef.get();
                            final ViewGroup container = containerRef.get();
                            if (chuanshanjiaLoader == null) {
                                chuanshanjiaLoader = new ChuanshanjiaAdLoader();
                                chuanshanjiaLoader.setSplashTimeout(timeOut);
                            }
                            // A width of 0 means the container has not been laid out yet, so the
                            // load is posted to run after layout. Either way the method returns at
                            // once and the loop stops.
                            if (container.getWidth() == 0) {
                                // 容器尚未完成布局，等布局后再加载
                                container.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.d("OSETSplash", String.format("加载穿山甲广告 osetPosId=%s requestId=%s id=%s", posId, requestId, sdkPosId));
                                        chuanshanjiaLoader.loadSplashAd(activity, posId, requestId, sdkPosId, container, listener, loadListener);
                                    }
                                });
                            } else {
                                Logger.d("OSETSplash", String.format("加载穿山甲广告 osetPosId=%s requestId=%s id=%s", posId, requestId, sdkPosId));
                                chuanshanjiaLoader.loadSplashAd(activity, posId, requestId, sdkPosId, container, listener, loadListener);
                            }
                            return;
                        }
                    }
                    break;
                case "baidu":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.baiduInitialized){
                            if (baiduLoader == null) {
                                baiduLoader = new BaiduAdLoader();
                                baiduLoader.setTimeOut(timeOut);
                            }
                            Logger.d("OSETSplash", String.format("加载百度广告 osetPosId=%s requestId=%s key=%s", posId, requestId, sdkPosId));
                            Activity activity = activityRef.get();
                            ViewGroup container = containerRef.get();
                            OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, "baidu", baiduLoader.userId);
                            // Container pixel sizes are converted to dp at this moment. A
                            // container that is not yet laid out gives 0 for both sizes.
                            RequestParameters.Builder builder = new RequestParameters.Builder()
                                    .setHeight(OsetUtils.px2dp(activity, container.getHeight()))
                                    .setWidth(OsetUtils.px2dp(activity, container.getWidth()))
                                    .addExtra("timeout", String.valueOf(baiduLoader.timeOut)).addExtra("fetchAd", "false")
                                    .addExtra("use_dialog_frame", "true");
                            // Built with the application context, and loadAndShow both fetches the
                            // ad and places it in the container.
                            new com.baidu.mobads.sdk.api.SplashAd(activity.getApplicationContext(), sdkPosId, builder.build(),
                                    new BaiduSplashListener(baiduLoader, sdkPosId, activity, requestId, posId, loadListener, listener)).loadAndShow(container);
                            return;
                        }
                    }
                    break;
                case "gromore":

                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.gromoreInitialized){
                            if (gromoreLoader == null) {
                                gromoreLoader = new GroMoreAdLoader();
                                gromoreLoader.setTimeout(timeOut);
                            }
                            Logger.d("OSETSplash", String.format("加载GroMore广告 osetPosId=%s requestId=%s key=%s", posId, requestId, sdkPosId));
                            Activity activity = activityRef.get();
                            ViewGroup container = containerRef.get();
                            // The config is rebuilt from the current activity before every GroMore
                            // load.
                            GMMediationAdSdk.updatePangleConfig(gromoreLoader.buildAdConfig(activity));
                            // 容器尚无尺寸时使用屏幕尺寸
                            int height = container.getHeight() != 0 ? container.getHeight() : AppConfig.screenHeight;
                            int width = container.getWidth() != 0 ? container.getWidth() : AppConfig.screenWidth;
                            gromoreLoader.splashAd = new GMSplashAd(activity, sdkPosId);
                            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder().setImageAdSize(width, height).setTimeOut(gromoreLoader.timeout)
                                    .setSplashButtonType(1).setDownloadType(1).setSplashShakeButton(true).build();
                            OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, "gromore", gromoreLoader.userId);
                            gromoreLoader.splashAd.loadAd(adSlot, new SplashLoadListener(gromoreLoader, sdkPosId, activity, requestId, posId, loadListener, container, listener));
                            return;
                        }
                    }
                    break;
                case "kuaishou":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.kuaishouInitialized){
                            if (kuaishouLoader == null) {
                                kuaishouLoader = new KsAdapter();
                            }
                            Logger.d("OSETSplash", String.format("加载快手广告 osetPosId=%s requestId=%s key=%s token=%s", posId, requestId, sdkPosId, token));
                            // The token comes from the current entry and is stored on the reused
                            // loader before initSdk on every load.
                            kuaishouLoader.token = token;
                            Activity activity = activityRef.get();
                            ViewGroup container = containerRef.get();
                            kuaishouLoader.initSdk(activity, AppConfig.channel, AppConfig.sdkVersion);
                            OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, "kuaishou", kuaishouLoader.userId);
                            // The key is parsed as a long, so a non-numeric key throws
                            // NumberFormatException out of this method.
                            KsScene scene = new KsScene.Builder(Long.valueOf(sdkPosId)).build();
                            OsetUtils.saveString(activity, "oset_ks_splash_close", "");
                            KsAdSDK.getLoadManager().loadSplashScreenAd(scene,
                                    new KsSplashListener(kuaishouLoader, activity, sdkPosId, requestId, posId, loadListener, listener, container));
                            return;
                        }
                    }
                    break;
                case "sigmob":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.sigmobInitialized){
                            if (sigmobLoader == null) {
                                sigmobLoader = new SigMobSdk();
                                sigmobLoader.setFetchTimeout(timeOut);
                            }
                            Logger.d("OSETSplash", String.format("加载SigMob广告 osetPosId=%s requestId=%s posId=%s", posId, requestId, sdkPosId));
                            // Activity and container go straight from the weak references to the
                            // loader, and this branch makes no tracking call.
                            sigmobLoader.loadSplash(activityRef.get(), posId, requestId, containerRef.get(), sdkPosId, listener, loadListener);
                            return;
                        }
                    }
                    break;
                case "xuefei":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.xuefeiInitialized){
                            if (xuefeiLoader == null) {
                                xuefeiLoader = new IflyBannerLoader();
                            }
                            Logger.d("OSETSplash", String.format("加载xuefei广告 osetPosId=%s requestId=%s key=%s", posId, requestId, sdkPosId));
                            Activity activity = activityRef.get();
                            ViewGroup container = containerRef.get();
                            // Tracking here uses trackEvent and passes xuefeiLoader.appId. The
                            // slot id is not included.
                            OsetUtils.trackEvent("http://track.adsdk.example/track/event/request", activity, requestId, posId, 0, "xuefei", xuefeiLoader.appId);
                            xuefeiLoader.splashAd = new IFLYSplashAd(activity, sdkPosId,
                                    new IflySplashListener(xuefeiLoader, activity, requestId, posId, listener, container, sdkPosId, loadListener));
                            // These parameters are set on the ad after construction and must come
                            // before loadAd.
                            xuefeiLoader.splashAd.setParameter("oaid", AppConfig.getOaid(activity));
                            xuefeiLoader.splashAd.setParameter("count_down", 5);
                            xuefeiLoader.splashAd.setParameter("download_alert", true);
                            xuefeiLoader.splashAd.setParameter("debug_mode", true);
                            xuefeiLoader.splashAd.loadAd();
                            return;
                        }
                    }
                    break;
                // This branch has no AdSwitches check, and it hands the loader the caller's posId
                // rather than the entry's key.
                case "jyrta":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if (jyrtaLoader == null) {
                            jyrtaLoader = new RtaLoader();
                        }
                        Logger.d("OSETSplash", String.format("加载jyrta广告 osetPosId=%s requestId=%s key=%s", posId, requestId, posId));
                        jyrtaLoader.loadRta(activityRef.get(), containerRef.get(),posId, listener, loadListener);
                        return;
                    }
                    break;
                case "tuia":
                    if (!TextUtils.isEmpty(sdkPosId)) {
                        if(AdSwitches.tuiaInitialized){
                            if (tuiaLoader == null) {
                                tuiaLoader = new TuiaAdLoader();
                            }
                            Logger.d("OSETSplash", String.format("加载tuia广告 osetPosId=%s requestId=%s key=%s", posId, requestId, sdkPosId));
                            // load receives no activity, container or listener, and the method
                            // returns as for a started source.
                            tuiaLoader.load();
                            return;
                        }
                    }
                    break;
            }
        }
        // 尝试补位
        if(fullPadding==1&&!fullPaddingTried){
            fullPaddingTried = true; // 标记补位已尝试
            String paddingAdvertId = "YOUR_FILL_POS_ID";
            loadOpenDsp(paddingAdvertId, "fp");
            return;
        }
        // The listener can be null after destroy. The failure is still logged below.
        if (listener != null) {
            listener.onError("S70002", "未能匹配到合适的广告");
        }
        Logger.e("OSETSplash", "S70002 未能匹配到合适的广告");
    }

    /**
     * sdkPosId is the OpenDsp slot id, and posId is the caller's position used for
     * tracking. The loader is created once and its agency is set again on every call.
     */
    public final void loadOpenDsp(String sdkPosId, String agencyId) {
        // Lazily created on first use by either a list entry or the fill attempt.
        if (openDspLoader == null) {
            openDspLoader = new DspAdLoader();
        }
        Logger.d("OSETSplash", String.format("加载OpenDsp广告 osetPosId=%s requestId=%s posId=%s", posId, requestId, sdkPosId));
        // setPlatform's return value is the loader used below, so the tracking call reports the
        // platform just set, such as "fp" for the fill attempt.
        DspAdLoader adLoader = openDspLoader.setPlatform(agencyId);
        // Neither reference is checked here. On the handler path the activity was confirmed alive
        // just before loadSequence ran.
        Activity activity = activityRef.get();
        ViewGroup container = containerRef.get();
        OsetUtils.trackAdEvent("http://track.adsdk.example/track/event/request", sdkPosId, activity, requestId, posId, 0, adLoader.platform, adLoader.userId);
        ODSplash.getInstance().showSplash(activity, container, sdkPosId,
                new OpenDspSplashListener(adLoader, activity, sdkPosId, requestId, posId, listener, loadListener));
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // 释放各个广告加载器的资源
        if (xuefeiLoader != null && xuefeiLoader.splashAd != null) {
            // This is the only loader whose SDK object gets an explicit destroy call. The others
            // are only dereferenced.
            xuefeiLoader.splashAd.destroy();
            xuefeiLoader.splashAd = null;
        }

        // 清空所有引用
        gdtLoader = null;
        chuanshanjiaLoader = null;
        sigmobLoader = null;
        kuaishouLoader = null;
        openDspLoader = null;
        xuefeiLoader = null;
        containerRef = null;
        activityRef = null;

        // 清空单例引用
        instance = null;

        // 释放jyrta广告加载器
        if (jyrtaLoader != null) {
            jyrtaLoader = null;
        }

        listener = null;
        // Drops queued load messages. Together with the null listener, any message sent later
        // returns early in handleMessage.
        handler.removeCallbacksAndMessages(null);
    }
}
