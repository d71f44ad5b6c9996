// Stand-in for the Kuaishou SDK's KsFullScreenVideoAd (the real SDK can't be had here): plays through at once when shown.
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * showFullScreenVideoAd posts, each after the previous ran: onVideoPlayStart, onVideoPlayEnd,
 * onPageDismiss. Test-visible: {@code public final long posId}.
 */
public class KsFullScreenVideoAd {
    public final long posId;
    private FullScreenVideoAdInteractionListener listener;

    public KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsStubSupport.postInTurn(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }
}
