// Stand-in for the Sigmob SDK's WindSplashAD (the real SDK can't be had here): loadAndShow posts load, then adds one view and posts show.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;

/**
 * A placement id starting with "-" posts onSplashAdLoadFail(WindAdError(3, ...)); any other id
 * posts onSplashAdLoadSuccess, adds one FrameLayout to the container and then posts
 * onSplashAdShow. Clicking that view calls onSplashAdClick; clicking its one child calls
 * onSplashAdSkip and then onSplashAdClose.
 */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        final String id = request == null ? null : request.placementId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (id == null || id.startsWith("-") || container == null) {
                    listener.onSplashAdLoadFail(new WindAdError(WindAdError.NO_AD_CODE, "no ad for " + id), id);
                    return;
                }
                listener.onSplashAdLoadSuccess(id);
                FrameLayout adView = new FrameLayout(container.getContext());
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSplashAdClick(id);
                    }
                });
                View skip = new View(container.getContext());
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSplashAdSkip(id);
                        listener.onSplashAdClose(id);
                    }
                });
                adView.addView(skip);
                container.addView(adView);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdShow(id);
                    }
                });
            }
        });
    }
}
