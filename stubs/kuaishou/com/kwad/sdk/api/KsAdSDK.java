// Stand-in for the Kuaishou SDK's KsAdSDK (the real SDK can't be had here): records init and hands out the one KsLoadManager.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * Test-visible record: {@code public static String appId} (the appId of the last init).
 * init always succeeds (returns true). getLoadManager never returns null.
 */
public class KsAdSDK {
    public static final String SDK_VERSION = "stub-1.0";

    public static String appId;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.appId = config == null ? null : config.appId;
        return true;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSDKVersion() {
        // Fixed here; the real SDK reports its own version.
        return SDK_VERSION;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
