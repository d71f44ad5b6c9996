// Stand-in for the Pangle (CSJ) SDK's TTAdSdk (the real SDK can't be had here): static entry point; records the init and config it is given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Public static records: context and initConfig (what init was given), appId (from the last config
 * given to init or updateAdConfig), config (that last config), initialized (set by init),
 * updateCount (calls to updateAdConfig). init posts InitCallback.success() to the main looper.
 */
public class TTAdSdk {
    public static Context context;
    public static TTAdConfig initConfig;
    public static TTAdConfig config;
    public static String appId;
    public static boolean initialized;
    public static int updateCount;

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context ctx, TTAdConfig adConfig, final InitCallback callback) {
        context = ctx;
        initConfig = adConfig;
        config = adConfig;
        appId = adConfig == null ? null : adConfig.appId;
        initialized = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
        appId = adConfig == null ? null : adConfig.appId;
        updateCount++;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
