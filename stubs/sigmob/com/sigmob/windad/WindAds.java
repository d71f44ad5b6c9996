// Stand-in for the Sigmob SDK's WindAds (the real SDK can't be had here): a singleton whose startWithOptions records its options.
package com.sigmob.windad;

import android.content.Context;

/**
 * Test-visible records: {@code options} (last WindAdOptions given to startWithOptions, or null)
 * and {@code started} (true once startWithOptions ran).
 */
public class WindAds {
    public static WindAdOptions options;
    public static boolean started;

    private static final WindAds INSTANCE = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public boolean startWithOptions(Context context, WindAdOptions adOptions) {
        options = adOptions;
        started = true;
        return true;
    }
}
