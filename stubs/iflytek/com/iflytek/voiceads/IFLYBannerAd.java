// Stand-in for the iFlytek ad SDK's IFLYBannerAd (the real SDK can't be had here): the banner view itself, filled unless the slot id starts with "-".
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The project adds this view to its container itself. loadAd posts onAdReceive, or onAdFailed(AdError
 * {@link #NO_AD_CODE}) when the slot id starts with "-". showAd adds one close child (once) and posts
 * onAdExposure. Clicking this view reports onAdClick; clicking its child reports onAdClose.
 * Test-visible records: {@code adUnitId}, {@code parameters} (setParameter calls), {@code closeView}.
 */
public class IFLYBannerAd extends FrameLayout {

    public static final int NO_AD_CODE = 70200;

    public final String adUnitId;
    public final Map<String, Object> parameters = new HashMap<String, Object>();
    public View closeView;
    private IFLYAdListener listener;

    private IFLYBannerAd(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context, adUnitId);
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd(final IFLYAdListener adListener) {
        this.listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill rests only on the id here; the real SDK requests the ad from its servers.
                if (adUnitId == null || adUnitId.startsWith("-")) {
                    adListener.onAdFailed(new AdError(NO_AD_CODE, "no ad for slot " + adUnitId));
                } else {
                    adListener.onAdReceive();
                }
            }
        });
    }

    public void showAd() {
        if (closeView == null) {
            closeView = new View(getContext());
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            addView(closeView, new LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExposure();
                }
            }
        });
    }
}
