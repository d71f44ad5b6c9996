/*
 * Starts up the ad SDK. init sets up tracking clients and clears a per-package preferences file.
 * It then resolves a device id (OAID through the MSA SDK on API 29 and above, IMEI or a fallback
 * below), stores screen size and app key, and sends a signed JSON request to the init endpoint.
 * The asynchronous response drives three main-looper handlers: trackHandler reports init and user
 * tracking, sdkInitHandler starts each listed ad platform whose SDK classes are present, and
 * adxInitHandler starts OpenDsp. State is shared through this singleton's application, userId and
 * isDebug fields and the static AppConfig and AdSwitches fields.
 */
package com.kc.openset;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.beizi.fusion.BeiZis;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.iBookStar.views.YmConfig;
import com.iflytek.voiceads.IFLYAdSDK;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.config.AppConfig;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.GroMoreAdLoader;
import com.kc.openset.adapter.KsAdapter;
import com.kc.openset.adapter.XmlyInitListener;
import com.kc.openset.adapter.YmAdapter;
import com.kc.openset.listener.OSETInitListener;
import com.kc.openset.log.Logger;
import com.kc.openset.core.MiitIdListener;
import com.kc.openset.util.AdSwitches;
import com.kc.openset.util.DSMiitHelper;
import com.od.OpenDsp;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETSDK {

    public static OSETSDK instance;

    /**
     * Assigned only near the end of init; getContext and all three handlers read it, so calling
     * them before init dereferences null.
     */
    public Application application;

    /**
     * Read by trackHandler when it handles a message, not when init runs, so a userId set before
     * init's messages are handled is included in the tracking data.
     */
    public String userId;

    /**
     * Read only when adxInitHandler runs and passed to OpenDsp.setIsDebug, so setIsDebug must be
     * called before that handler fires to have any effect.
     */
    public boolean isDebug;

    public static OSETSDK getInstance() {
        if (instance == null)
            instance = new OSETSDK();
        return instance;
    }


    public Context getContext() {
        return application.getApplicationContext();
    }


    public void setIsDebug(boolean debug) {
        isDebug = debug;
    }


    /**
     * Synchronous part: tracking clients, test-key warning, preference reset, device id, screen
     * metrics and app key; then one asynchronous POST whose callback reports to osetInitListener
     * and queues platform setup.
     */
    public void init(final Application application, String appKey, final OSETInitListener osetInitListener) {
        // Each tracking client is set up before any tracking message can be sent; exceptions here
        // are only printed, so init carries on.
        try {
            OsetUtils.appContext = application.getApplicationContext();
            OsetUtils.initInitTrackClient();
            OsetUtils.initRequestTrackClient();
            OsetUtils.initSuccessTrackClient();
            OsetUtils.initImpTrackClient();
            OsetUtils.initClickTrackClient();
            OsetUtils.initCloseTrackClient();
            OsetUtils.initUserTrackClient();
            OsetUtils.initErrorLogTrackClient();
            OsetUtils.initRequestAllTrackClient();

            OsetUtils.initKsOpenTrackClient();

            OsetUtils.initTtOpenTrackClient();

            OsetUtils.initSkipTrackClient();

            OsetUtils.initRewardTrackClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // appKey is dereferenced here before the null check below, so a null appKey throws
        // NullPointerException.
        if (appKey.equals("YOUR_TEST_APP_KEY")) {
            Toast.makeText(application, "您现在正在使用测试ID测试，请在正式上线发版前替换成正式ID", Toast.LENGTH_SHORT).show();
        }
        if (application != null) {
            // The preferences name is "adxintegration" plus the package name, and the file is
            // cleared and committed synchronously on every init, so nothing stored in it by an
            // earlier run survives.
            SharedPreferences sharedPreferences = application.getSharedPreferences(TextBuilder.of("adxintegration").append(application.getPackageName()).toString(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.commit();
        }
        Logger.info("osetInit", "当前版本为5.1.0.2");
        // From API 29 the IMEI path is not used; an OAID already stored with type "oaid" is
        // reused, otherwise the MSA SDK is asked for one.
        if (Build.VERSION.SDK_INT >= 29) {
            int haveOaid = 0;
            if (!OsetUtils.getDeviceId(application).equals("") && OsetUtils.getDeviceType(application).equals("oaid")) {
                haveOaid = 1;
            }
            // 尚未取得oaid时，通过移动安全联盟SDK获取
            if (haveOaid == 0) {
                try {
                    // These lookups fail when the MSA SDK is absent, either as
                    // ClassNotFoundException (caught as Exception) or as a linkage Error, and both
                    // lead to the fallback device id.
                    Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                    Class.forName("com.bun.miitmdid.core.ErrorCode");
                    Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                    DSMiitHelper helper = new DSMiitHelper(new MiitIdListener(application));
                    helper.getDeviceIds(application);

                } catch (Error e) {
                    AppConfig.initFallbackDeviceId(application);
                } catch (Exception e) {
                    AppConfig.initFallbackDeviceId(application);
                }
            }
        } else {

            // Q is API 29, so inside this else branch the condition always holds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The IMEI is read only when the stored type is not already "imei"; a null or
                // empty IMEI, or a missing READ_PHONE_STATE grant, falls back to
                // AppConfig.initFallbackDeviceId.
                if (!OsetUtils.getDeviceType(application).equals("imei")) {
                    if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                        @SuppressLint("MissingPermission")
                        String imei = telephonyManager.getDeviceId();
                        if (imei != null && !imei.equals("")) {
                            OsetUtils.saveDeviceId(application, imei);
                            OsetUtils.saveDeviceType(application, "imei");
                        } else {
                            AppConfig.initFallbackDeviceId(application);
                        }
                    } else {
                        AppConfig.initFallbackDeviceId(application);
                    }
                }
            }
        }
        DisplayMetrics displayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        AppConfig.screenWidth = displayMetrics.widthPixels;
        AppConfig.screenHeight = displayMetrics.heightPixels;
        AppConfig.appKey = appKey;
        // The field is set only after the device-id work, which used the parameter; the handlers
        // posted next read this field.
        this.application = application;
        // What 2 is the user-tracking report; it is queued on the main looper and runs after the
        // current main-thread work finishes.
        trackHandler.sendEmptyMessage(2);


        String initString = "https://api.adsdk.example/app/init/v3/?package=" + application.getPackageName();
        // OkHttp invokes these callbacks on a background thread, so listener callbacks arrive off
        // the main thread, while platform setup is posted to the main-looper handlers.
        Callback initCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                osetInitListener.onError(TextBuilder.of("初始化网络请求失败,信息如下:").append(e.getMessage()).toString());
                // After a network failure OpenDsp is still started; adxInitHandler ignores the
                // message contents, so any empty message triggers it.
                adxInitHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    String result = response.body().string();
                    response.close();
                    Logger.log("httpresponse", result);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // Only code 1 is a success and goes on to platform setup; any other code is
                        // an error with the server's message.
                        if (code == 1) {
                            // onSuccess fires before any platform is set up, because the platform
                            // setup is only queued to sdkInitHandler below.
                            osetInitListener.onSuccess();
                            JSONArray data = jsonObject.optJSONArray("data");
                            // What 1 is the init-tracking report, sent only after a code-1
                            // response.
                            trackHandler.sendEmptyMessage(1);


                            // On a code-1 response OpenDsp is started only when full_padding is 1;
                            // every other value skips it.
                            int isPadding = jsonObject.optInt("full_padding");

                            int if_upload_test_log = jsonObject.optInt("if_upload_test_log");

                            // When the server asks for test logs, Logger is set up first and then
                            // the raw response is reported.
                            if (if_upload_test_log == 1) {
                                Logger.init(application);
                                AdSwitches.uploadTestLog = true;
                                Logger.report("httpresponse", result);
                            }

                            // 每个带key的平台配置交给sdkInitHandler初始化
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    // Entries with an empty "key" are skipped. A non-object entry
                                    // makes getJSONObject throw JSONException, which stops the
                                    // loop and goes to the catch below. Example:
                                    // [{"advertisingAgency":"sigmob","key":"k","token":"t"},{"key":""}]
                                    // posts one message.
                                    if (!TextUtils.isEmpty(data.getJSONObject(i).optString("key"))) {
                                        Message message = new Message();
                                        message.obj = data.get(i);
                                        sdkInitHandler.sendMessage(message);
                                    }
                                }
                            }

                            if (isPadding == 1) {
                                adxInitHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // A non-1 code reports the server's message and, unlike the failure
                            // paths, does not start OpenDsp.
                            osetInitListener.onError(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        osetInitListener.onError(TextBuilder.of("初始化解析失败,信息如下:").append(e.getMessage()).toString());
                        // A malformed response body also starts OpenDsp, as in the network-failure
                        // path.
                        adxInitHandler.sendEmptyMessage(1);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException while reading the body is routed to onFailure, so the
                    // listener gets the network-failure message and OpenDsp is still started.
                    onFailure(call, e);
                }
            }
        };

        OkHttpClient okHttpClient = OsetUtils.createHttpClient();
        // Seconds since the epoch; the same value goes into the signature and the "time" header,
        // so both must come from this one variable.
        long time = System.currentTimeMillis() / 1000;

        Map<String, String> body = new HashMap<String, String>();
        // The request body holds only the app key just stored in AppConfig.
        body.put("appKey", AppConfig.appKey);
        JSONObject jsonObject = new JSONObject(body);
        String jsonStr = jsonObject.toString();

        // The signature covers the exact JSON text followed by the timestamp digits, so changing
        // the body or the header time without recomputing it gives a mismatched sign.
        String md5 = OsetUtils.md5WithSuffix(jsonStr + time, "YOUR_SIGN_KEY");

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");

        RequestBody postBody = RequestBody.create(JSON, jsonStr);
        Request request = new Request.Builder()
                .url(initString)
                .addHeader("time", String.valueOf(time))
                .addHeader("sign", md5)
                .post(postBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // Enqueued asynchronously; init returns before any listener callback.
        call.enqueue(initCallback);
    }


    /**
     * Only what 1 (init endpoint) and what 2 (user endpoint) do anything; other values are
     * ignored. Device id, id type and userId are read when the message is handled.
     */
    public final Handler trackHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", OsetUtils.getDeviceId(application));
                    map.put("deviceIdType", OsetUtils.getDeviceType(application));
                    map.put("userId", userId);
                    OsetUtils.trackFromMap(application, "https://track.adsdk.example/track/init", map);
                    break;
                case 2:
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("deviceId", OsetUtils.getDeviceId(application));
                    map1.put("deviceIdType", OsetUtils.getDeviceType(application));
                    map1.put("userId", userId);
                    OsetUtils.trackFromMap(application, "https://track.adsdk.example/track/user", map1);
            }

        }
    };
    /**
     * Runs once per posted message, whatever its contents. AppConfig.adxAppId is set before the
     * class check, so it is recorded even when OpenDsp is absent, and a ClassNotFoundException is
     * swallowed.
     */
    public final Handler adxInitHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String adxApp = "YOUR_ADX_APP_ID";
            AppConfig.adxAppId = adxApp;
            try {
                Class.forName("com.od.OpenDsp");
                OpenDsp.init(application, adxApp);
                OpenDsp.setIsDebug(isDebug);
                Logger.log("osetInit", "初始化adx完成:" + OpenDsp.getSDKVersion());
            } catch (Exception e) {
            }

        }
    };

    /**
     * msg.obj must be one platform's JSONObject from the init response. "advertisingAgency" picks
     * the case, "key" is the platform key, and "token" is extra data some SDKs take. A failed
     * class check or setup exception returns before the key is saved. Example: agency "sigmob",
     * key "k" starts WindAds, sets its flag and saves "sigmob_appkey" = "k".
     */
    public final Handler sdkInitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;

            String adx = jsonObject.optString("advertisingAgency");
            String appKey = jsonObject.optString("key");
            String extraStr = jsonObject.optString("token");
            // 仅当对应平台的SDK存在时才初始化，否则直接返回
            switch (adx) {
                case "kuaishou":
                    try {
                        Class.forName("com.kwad.sdk.api.KsAdSDK");
                        new KsAdapter().initSdk(application, appKey, extraStr);
                        AdSwitches.kuaishouInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "baidu":
                    try {
                        Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
                        new BDAdConfig.Builder().setAppsid(appKey)
                                .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(0)
                                        .build()).build(application).init();
                        Logger.log("init", "bd");
                        AdSwitches.baiduInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                // Only checks that the class is present; no SDK call or flag is made, and the key
                // is then saved.
                case "feima":
                    try {
                        Class.forName("com.mob68.ad.RewardVideoAd");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "gromore":
                    try {
                        Class.forName("com.bytedance.msdk.api.v2.GMAdConfig");
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        GroMoreAdLoader adLoader = new GroMoreAdLoader();
                        adLoader.appId = appKey;
                        GMMediationAdSdk.initialize(application, adLoader.buildAdConfig(application));
                        AdSwitches.gromoreInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "juliym":
                    try {
                        // setYMID swallows its own failures, so success is read back from
                        // AdSwitches.ymInitialized; on success setYMID has already saved the key,
                        // and it is saved again below.
                        setYMID(application, appKey);
                        if (!AdSwitches.ymInitialized) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "chuanshanjia":
                    try {
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        ChuanshanjiaAdLoader adLoader = new ChuanshanjiaAdLoader();
                        adLoader.init(application, appKey);
                        AdSwitches.chuanshanjiaInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "sigmob":
                    try {
                        Class.forName("com.sigmob.windad.WindAds");
                        WindAds.sharedAds().startWithOptions(application, new WindAdOptions(appKey, extraStr));
                        Logger.log("osetInit", "初始化sigmob完成:" + WindAds.getVersion());
                        AdSwitches.sigmobInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "guangdiantong":
                    try {
                        Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                        GDTAdSdk.init(application, appKey);
                        Logger.log("osetInit", "初始化广点通完成" + GDTAdSdk.getGDTAdManger().getSDKInfo(""));
                        AdSwitches.gdtInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "opendsp":
                    try {
                        Class.forName("com.od.OpenDsp");
                        AppConfig.openDspKey = appKey;
                        AdSwitches.openDspInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "xinyi":
                    try {
                        Class.forName("com.shenshi.sdk.Controller");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "xmly":
                    try {
                        Class.forName("com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest");
                        // The SDK is set up only on the first xmly entry, but the flag is set
                        // every time this case runs without an exception.
                        if (!AdSwitches.xmlyInitialized) {
                            String pkg = application.getPackageName();
                            CommonRequest mXimalaya = CommonRequest.getInstanse();
                            mXimalaya.setAppkey(appKey);
                            mXimalaya.setPackid(pkg);
                            mXimalaya.init(application, extraStr, new XmlyInitListener(application, application));
                        }
                        AdSwitches.xmlyInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "xuefei":
                    try {
                        Class.forName("com.iflytek.voiceads.IFLYAdSDK");
                        // The platform key is passed as the "main_process_name" parameter before
                        // init.
                        IFLYAdSDK.setParameter("main_process_name", appKey);
                        IFLYAdSDK.init(application);
                        AdSwitches.xuefeiInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "tuia":
                    try {
                        // Presence of this class alone marks the platform as ready; no SDK call is
                        // made.
                        Class.forName("com.alibaba.sdk.android.cloudcode.CloudCodeInitializer");
                        AdSwitches.tuiaInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "adscope":
                    try {
                        Class.forName("com.beizi.ad.BeiZi");
                        BeiZis.init(application, appKey);
                        AdSwitches.adscopeInitialized = true;
                    } catch (Exception e) {
                        return;
                    }
                    break;
            }
            // Reached after a successful case or an agency no case matches; the key is stored as
            // "<agency>_appkey".
            OsetUtils.saveAdxString(application, adx + "_appkey", appKey);
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Initializes the ym novel SDK if both classes exist. Failures are swallowed; the juliym case in
     * sdkInitHandler then reads AdSwitches.ymInitialized and saves no key.
     */
    public void setYMID(Application application, String ymid) {
        try {
            Class.forName("com.iBookStar.views.YmConfig");
            Class.forName("com.iBookStar.YmScene");
            YmAdapter loader = new YmAdapter();
            YmConfig.initNovel(application, ymid);
            Logger.log("osetInit", "ym初始化成功");
            // The key is saved before the flag is set, so the flag being true implies the key was
            // stored.
            OsetUtils.saveAdxString(application, "juliym_appkey", ymid);
            AdSwitches.ymInitialized = true;
        } catch (Exception e) {
        }
    }
}
