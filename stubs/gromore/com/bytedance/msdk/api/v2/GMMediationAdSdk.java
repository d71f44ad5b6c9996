// Stand-in for the GroMore SDK's GMMediationAdSdk (the real SDK can't be had here): records init/config calls in static fields.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Static records: {@code context} and {@code config} (last initialize), {@code initialized},
 * {@code initCount}, {@code updatedConfig} (last updatePangleConfig argument), {@code updateCount}.
 * The config is always "loaded": configLoadSuccess() is true and registerConfigCallback posts
 * configLoad() to the main looper.
 */
public class GMMediationAdSdk {
    public static Context context;
    public static GMAdConfig config;
    public static boolean initialized;
    public static int initCount;
    public static GMAdConfig updatedConfig;
    public static int updateCount;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context ctx, GMAdConfig adConfig) {
        context = ctx;
        config = adConfig;
        initialized = true;
        initCount++;
    }

    public static void updatePangleConfig(GMAdConfig adConfig) {
        updatedConfig = adConfig;
        updateCount++;
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
