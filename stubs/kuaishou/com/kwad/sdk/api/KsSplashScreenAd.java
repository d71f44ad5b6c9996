// Stand-in for the Kuaishou SDK's KsSplashScreenAd (the real SDK can't be had here): getView returns one FrameLayout that reports show, click and skip.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * getView returns one FrameLayout (the project adds it to its container). When shown it reports
 * onAdShowStart; a click on it reports onAdClicked; its one child view reports onSkippedAd when
 * clicked. getView called again returns the same view. {@code public final long posId}.
 */
public class KsSplashScreenAd {
    public final long posId;
    private View view;
    private SplashScreenAdInteractionListener listener;

    public KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener interactionListener) {
        this.listener = interactionListener;
        if (view == null) {
            view = KsStubSupport.adView(context, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSkippedAd();
                    }
                }
            });
        }
        return view;
    }
}
