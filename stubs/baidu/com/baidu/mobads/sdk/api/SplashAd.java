// Stand-in for the Baidu SDK's SplashAd (the real SDK can't be had here): loadAndShow posts load, then adds one view and posts present.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A slot id starting with "-" posts onAdFailed("code=3 ..."); any other id posts onADLoaded, adds
 * one FrameLayout to the container and then posts onAdPresent. Clicking that view calls onAdClick;
 * clicking its one child calls onAdDismissed.
 */
public class SplashAd {
    public static final int NO_AD_CODE = 3;

    private final Context context;
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adPlaceId == null || adPlaceId.startsWith("-") || container == null) {
                    listener.onAdFailed("code=" + NO_AD_CODE + " no ad for " + adPlaceId);
                    return;
                }
                listener.onADLoaded();
                FrameLayout adView = new FrameLayout(container.getContext());
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                View skip = new View(container.getContext());
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdDismissed();
                    }
                });
                adView.addView(skip);
                container.addView(adView);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdPresent();
                    }
                });
            }
        });
    }
}
