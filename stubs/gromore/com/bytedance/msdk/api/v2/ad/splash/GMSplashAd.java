// Stand-in for the GroMore SDK's GMSplashAd (the real SDK can't be had here): loads on the main looper, shows one plain view.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * loadAd posts onSplashAdLoadFail(AdError 20005) when the ad unit id starts with "-", otherwise
 * onSplashAdLoadSuccess(). showAd(container) adds {@code adView} (a FrameLayout) to the container
 * and posts onAdShow(); clicking adView reports onAdClicked(), clicking its only child (the skip
 * button) reports onAdSkip(). The listener is read when an event fires, so it may be set after
 * showAd. Public fields: adUnitId, slot (last loadAd slot), adView (null until showAd).
 */
public class GMSplashAd {
    public final Activity activity;
    public final String adUnitId;
    public GMAdSlotSplash slot;
    public FrameLayout adView;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        this.slot = adSlot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // Fill rests only on a leading "-" in the id, and no timeout is ever reported; the
                // real SDK requests the ad from its servers.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no splash ad for " + adUnitId));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        FrameLayout view = new FrameLayout(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        View skip = new View(container.getContext());
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(120, 60, Gravity.TOP | Gravity.END));
        adView = view;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }
}
