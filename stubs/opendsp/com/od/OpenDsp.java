// Stand-in for the OpenDsp SDK's OpenDsp entry class (the real SDK can't be had here): records init settings.
package com.od;

import android.content.Context;

/**
 * Test-visible records: {@code appId} (last init), {@code debug} (last setIsDebug), {@code appKey}
 * (last updateAppKey), {@code initialized}.
 */
public class OpenDsp {

    public static final String SDK_VERSION = "stand-in-1.0";

    public static String appId;
    public static String appKey;
    public static boolean debug;
    public static boolean initialized;

    public static void init(Context context, String appId) {
        OpenDsp.appId = appId;
        initialized = true;
    }

    public static void setIsDebug(boolean debug) {
        OpenDsp.debug = debug;
    }

    public static void updateAppKey(String appKey) {
        OpenDsp.appKey = appKey;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
