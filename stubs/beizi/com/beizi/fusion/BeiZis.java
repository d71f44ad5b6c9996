// Stand-in for the Beizi/AdScope SDK's BeiZis (the real SDK can't be had here): records init.
package com.beizi.fusion;

import android.content.Context;

/**
 * Test-visible records: {@code appId} (last init), {@code initialized}.
 */
public class BeiZis {

    public static String appId;
    public static boolean initialized;

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
        initialized = true;
    }
}
