// Stand-in for the GDT (Tencent) SDK's GDTAdSdk (the real SDK can't be had here): init records the app id it was given in the static field appId.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context ctx, String id) {
        // Only stores the id in this stub; the real SDK initializes itself here.
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
