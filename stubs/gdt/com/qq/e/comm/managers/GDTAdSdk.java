// Stand-in for the GDT (Tencent) SDK's GDTAdSdk (the real SDK can't be had here): init records what it was given in the static fields appId and context.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static Context context;
    public static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context ctx, String id) {
        context = ctx;
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
