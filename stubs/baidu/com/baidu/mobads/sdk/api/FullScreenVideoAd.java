// Stand-in for the Baidu SDK's FullScreenVideoAd (the real SDK can't be had here): load posts onAdLoaded/onAdFailed; show plays through at once.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * load(): a slot id starting with "-" posts onAdFailed("code=3 ..."); any other id posts
 * onAdLoaded and isReady() becomes true. show(): posts in turn onAdShow, playCompletion,
 * onAdClose(1f).
 */
public class FullScreenVideoAd {
    public static final int NO_AD_CODE = 3;

    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.startsWith("-")) {
                    loaded = false;
                    if (listener != null) {
                        listener.onAdFailed("code=" + NO_AD_CODE + " no ad for " + adPlaceId);
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (listener == null) {
            return;
        }
        postInTurn(playSteps(), 0);
    }

    /** What show() plays, in turn: show, play completion, close; a reward video adds its reward. */
    Runnable[] playSteps() {
        return new Runnable[]{
                new Runnable() {
                    public void run() {
                        listener.onAdShow();
                    }
                },
                new Runnable() {
                    public void run() {
                        listener.playCompletion();
                    }
                },
                new Runnable() {
                    public void run() {
                        listener.onAdClose(1f);
                    }
                }
        };
    }

    private void postInTurn(final Runnable[] steps, final int index) {
        if (index >= steps.length) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                steps[index].run();
                postInTurn(steps, index + 1);
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
