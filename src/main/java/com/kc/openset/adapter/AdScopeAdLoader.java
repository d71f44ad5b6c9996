/*
 * A plain holder of public fields: a SplashAd, a main-looper Handler, a timeout defaulting to 2500
 * ms, and a placement id.
 */
package com.kc.openset.adapter;

import android.os.Handler;
import android.os.Looper;

import com.beizi.fusion.SplashAd;

public class AdScopeAdLoader {
    public SplashAd splashAd;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int timeoutMillis = 2500;
    public String posId;
}
