// Stand-in for the Baidu SDK's ExpressInterstitialAd (the real SDK can't be had here): load posts onADLoaded/onNoAd; show adds one view to the activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * load(): a slot id starting with "-" posts onNoAd(3, message); any other id posts onADLoaded.
 * show(): when the ad was loaded and the context given to the constructor is an Activity, one
 * FrameLayout is added to its content view (android.R.id.content) and onADExposed is posted.
 * Clicking that view calls onAdClick; clicking its one child calls onAdClose. Otherwise
 * onADExposureFailed is posted. The added view is kept in {@code adView}.
 */
public class ExpressInterstitialAd {
    public static final int NO_AD_CODE = 3;

    public FrameLayout adView;

    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.startsWith("-")) {
                    loaded = false;
                    if (listener != null) {
                        listener.onNoAd(NO_AD_CODE, "no ad for " + adPlaceId);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onADLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        ViewGroup content = null;
        if (context instanceof Activity) {
            View v = ((Activity) context).findViewById(android.R.id.content);
            if (v instanceof ViewGroup) {
                content = (ViewGroup) v;
            }
        }
        if (!loaded || content == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onADExposureFailed();
                    }
                }
            });
            return;
        }
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        View close = new View(context);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        view.addView(close);
        content.addView(view);
        adView = view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }
}
