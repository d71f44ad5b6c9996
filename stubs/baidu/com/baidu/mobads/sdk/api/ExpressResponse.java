// Stand-in for the Baidu SDK's ExpressResponse (the real SDK can't be had here): one feed ad whose view is a FrameLayout.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getExpressAdView() always returns the same FrameLayout (the project adds it itself). Clicking it
 * calls ExpressInteractionListener.onAdClick; clicking its one child calls
 * ExpressDislikeListener.onDislikeItemClick("close"). render() posts onAdRenderSuccess and then
 * onAdExposed.
 */
public class ExpressResponse {
    private final FrameLayout adView;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ExpressResponse(Context context) {
        adView = new FrameLayout(context);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
        View close = new View(context);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeListener != null) {
                    dislikeListener.onDislikeItemClick("close");
                }
            }
        });
        adView.addView(close);
    }

    public View getExpressAdView() {
        return adView;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * No ad content is rendered and onAdRenderFail is never called here, unlike the Baidu SDK; the
     * sizes reported are the view's current ones, 0 before layout, and onAdExposed follows whether
     * or not the view is on screen.
     */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null) {
                            interactionListener.onAdExposed();
                        }
                    }
                });
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdExposed();

        void onAdClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);
    }
}
