// Stand-in for the Sigmob SDK's WindAds (the real SDK can't be had here): a singleton whose startWithOptions always returns true.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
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
        return true;
    }
}
