// Stand-in for the Kuaishou SDK's KsFeedAd (the real SDK can't be had here): getFeedView returns one FrameLayout that reports show, click and dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * getFeedView returns one FrameLayout (the same one on every call). When shown it reports onAdShow;
 * a click on it reports onAdClicked; its one child view reports onDislikeClicked when clicked. The
 * listener in effect at the time of the event is used. {@code public final long posId}.
 */
public class KsFeedAd {
    public final long posId;
    private View view;
    private AdInteractionListener listener;

    public KsFeedAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = KsStubSupport.adView(context, new Runnable() {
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
                        listener.onDislikeClicked();
                    }
                }
            });
        }
        return view;
    }
}
