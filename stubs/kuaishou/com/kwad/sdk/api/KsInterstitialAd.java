// Stand-in for the Kuaishou SDK's KsInterstitialAd (the real SDK can't be had here): shows one FrameLayout over the activity that reports show, click and close.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * showInterstitialAd adds one FrameLayout to the activity's content view
 * (android.R.id.content, else the decor view); it is kept in {@code public View adView}. When shown
 * it reports onAdShow; a click on it reports onAdClicked; its one child view, when clicked,
 * reports onAdClosed, removes the ad view from its parent, then reports onPageDismiss. Video
 * callbacks are never fired. Test-visible: {@code public final long posId}, {@code public View adView}.
 */
public class KsInterstitialAd {
    public final long posId;
    public View adView;
    private AdInteractionListener listener;

    public KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final FrameLayout view = KsStubSupport.adView(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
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
                    listener.onAdClosed();
                }
                if (adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
        adView = view;
        View content = activity.findViewById(android.R.id.content);
        ViewGroup root = content instanceof ViewGroup ? (ViewGroup) content
                : (ViewGroup) activity.getWindow().getDecorView();
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
