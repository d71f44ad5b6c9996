// Stand-in for the Pangle (CSJ) SDK's TTAdSdk (the real SDK can't be had here): static entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * init posts InitCallback.success() to the main looper.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Always succeeds, ignoring the config; Pangle's init can fail.
     */
    public static void init(Context ctx, TTAdConfig adConfig, final InitCallback callback) {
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
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
