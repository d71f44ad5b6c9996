// Stand-in for the GroMore SDK's GMMediationAdSdk (the real SDK can't be had here): init and config updates do nothing.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The config is always "loaded": configLoadSuccess() is true and registerConfigCallback posts
 * configLoad() to the main looper.
 */
public class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    /**
     * Empty in this stub; the real SDK initializes with this config.
     */
    public static void initialize(Context ctx, GMAdConfig adConfig) {
    }

    public static void updatePangleConfig(GMAdConfig adConfig) {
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
