// Stand-in for the Beizi/AdScope SDK's SplashAd (the real SDK can't be had here): a splash filled unless the slot id starts with "-".
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * loadAd(width, height) posts onAdLoaded, or onAdFailedToLoad({@link #NO_AD_CODE}) when the slot id
 * starts with "-". show(container) adds one FrameLayout ({@code adView}) and posts onAdShown, then one
 * onAdTick(timeout); clicking the view reports onAdClicked, clicking its one child reports onAdClosed.
 * Test-visible records: {@code adUnitId}, {@code timeout}, {@code adView}.
 */
public class SplashAd {

    public static final int NO_AD_CODE = 30001;

    public final String adUnitId;
    public final long timeout;
    public FrameLayout adView;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeout) {
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int width, int height) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the real SDK, which requests an ad over the network, this stub fills any
                // slot id that is not null and does not start with "-".
                if (adUnitId == null || adUnitId.startsWith("-")) {
                    listener.onAdFailedToLoad(NO_AD_CODE);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        adView = new FrameLayout(container.getContext());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        View close = new View(container.getContext());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClosed();
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTick(timeout);
                    }
                });
            }
        });
    }
}
