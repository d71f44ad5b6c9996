// Stand-in for the iFlytek ad SDK's IFLYSplashAd (the real SDK can't be had here): filled unless the slot id starts with "-".
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;

import java.util.HashMap;
import java.util.Map;

/**
 * loadAd posts onAdLoaded, or onAdFailed(AdError {@link #NO_AD_CODE}) when the slot id starts with "-".
 * showAd(container) adds one FrameLayout ({@code adView}) and posts onAdExposure; clicking it reports
 * onAdClick, clicking its one child reports onAdSkip. After destroy() nothing more is reported.
 * Test-visible records: {@code adUnitId}, {@code parameters} (setParameter calls), {@code adView},
 * {@code destroyed}.
 */
public class IFLYSplashAd {

    public static final int NO_AD_CODE = 70200;

    public final String adUnitId;
    public final Map<String, Object> parameters = new HashMap<String, Object>();
    public FrameLayout adView;
    public boolean destroyed;
    private final IFLYSplashListener listener;

    public IFLYSplashAd(Context context, String adUnitId, IFLYSplashListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                // Fill rests only on the id here and onAdTimeOver never fires; the real SDK
                // requests the ad from its servers.
                if (adUnitId == null || adUnitId.startsWith("-")) {
                    listener.onAdFailed(new AdError(NO_AD_CODE, "no ad for slot " + adUnitId));
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        adView = new FrameLayout(container.getContext());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onAdClick();
                }
            }
        });
        View skip = new View(container.getContext());
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onAdSkip();
                }
            }
        });
        adView.addView(skip, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdExposure();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
