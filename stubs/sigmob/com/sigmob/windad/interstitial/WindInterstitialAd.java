// Stand-in for the Sigmob SDK's WindInterstitialAd (the real SDK can't be had here): a full-screen video that plays through at once.
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * loadAd(): a placement id starting with "-" posts onInterstitialAdLoadError(WindAdError(3, ...));
 * any other id posts onInterstitialAdLoadSuccess and isReady() becomes true. show(..): if loaded,
 * posts in turn onInterstitialAdPlayStart, onInterstitialAdPlayEnd, onInterstitialAdClosed;
 * otherwise posts onInterstitialAdPlayError.
 */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    private String id() {
        return request == null ? null : request.placementId;
    }

    public void loadAd() {
        final String id = id();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.startsWith("-")) {
                    loaded = false;
                    if (listener != null) {
                        listener.onInterstitialAdLoadError(new WindAdError(WindAdError.NO_AD_CODE, "no ad for " + id), id);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onInterstitialAdLoadSuccess(id);
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(HashMap<String, String> options) {
        final String id = id();
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdPlayError(new WindAdError(WindAdError.NO_AD_CODE, "ad not ready: " + id), id);
                    }
                }
            });
            return;
        }
        postInTurn(new Runnable[]{
                new Runnable() {
                    public void run() {
                        listener.onInterstitialAdPlayStart(id);
                    }
                },
                new Runnable() {
                    public void run() {
                        listener.onInterstitialAdPlayEnd(id);
                    }
                },
                new Runnable() {
                    public void run() {
                        listener.onInterstitialAdClosed(id);
                    }
                }
        }, 0);
    }

    private void postInTurn(final Runnable[] steps, final int index) {
        if (index >= steps.length) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    steps[index].run();
                }
                postInTurn(steps, index + 1);
            }
        });
    }
}
