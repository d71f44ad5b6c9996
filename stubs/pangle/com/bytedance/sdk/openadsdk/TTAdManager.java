// Stand-in for the Pangle (CSJ) SDK's TTAdManager (the real SDK can't be had here): returned by TTAdSdk.getAdManager(), makes TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public static final String SDK_VERSION = "stub-1.0";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Fixed value here, not Pangle's real SDK version.
     */
    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
