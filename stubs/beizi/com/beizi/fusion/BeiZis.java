// Stand-in for the Beizi/AdScope SDK's BeiZis (the real SDK can't be had here): init does nothing.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {

    /**
     * Does nothing here, while the real SDK initializes itself.
     */
    public static void init(Context context, String appId) {
    }
}
