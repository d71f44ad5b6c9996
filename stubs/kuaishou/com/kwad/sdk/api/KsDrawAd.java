// Stand-in for the Kuaishou SDK's KsDrawAd (the real SDK can't be had here): getDrawView returns one FrameLayout that reports show and click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * getDrawView returns one FrameLayout (the same one on every call). When shown it reports onAdShow;
 * a click on it reports onAdClicked. The draw listener has no close callback, so the view has no
 * child. Video callbacks are never fired. {@code public final long posId}.
 */
public class KsDrawAd {
    public final long posId;
    private View view;
    private AdInteractionListener listener;

    public KsDrawAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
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
            }, null);
        }
        return view;
    }
}
