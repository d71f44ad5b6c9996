// Stand-in for the Pangle (CSJ) SDK's TTNativeExpressAd (the real SDK can't be had here): a banner/feed/draw express ad whose view the project adds itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getExpressAdView() is one FrameLayout with one child, laid out at the slot's express size (dp)
 * in pixels. render() posts onRenderSuccess(view, w, h)
 * (w, h = the slot's express size) and then onAdShow(view, INTERACTION_TYPE) to the listener set
 * with setExpressInteractionListener. Clicking the view reports onAdClicked(view, INTERACTION_TYPE);
 * clicking its child (the close button) reports the dislike callback's onSelected(0, CLOSE_REASON,
 * false) and, for a TTNativeExpressAd.AdInteractionListener, onAdDismiss(). Video callbacks are not
 * driven. Public fields: codeId, destroyed (set by destroy()), canInterruptVideoPlay,
 * and the listeners that were set (interactionListener, dislikeCallback, videoAdListener).
 */
public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE = 3;
    public static final String CLOSE_REASON = "close";

    public final String codeId;
    public boolean destroyed;
    public boolean canInterruptVideoPlay;
    public ExpressAdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public ExpressVideoAdListener videoAdListener;

    private final float width;
    private final float height;
    private final FrameLayout view;
    private final View closeView;

    public TTNativeExpressAd(Context context, AdSlot slot) {
        this.codeId = slot == null ? null : slot.codeId;
        this.width = slot == null ? 0 : slot.expressViewAcceptedWidth;
        this.height = slot == null ? 0 : slot.expressViewAcceptedHeight;
        this.view = new FrameLayout(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(width * density), Math.round(height * density)));
        this.closeView = new View(context);
        view.addView(closeView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, INTERACTION_TYPE);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, CLOSE_REASON, false);
                }
                if (interactionListener instanceof AdInteractionListener) {
                    ((AdInteractionListener) interactionListener).onAdDismiss();
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Rendering always succeeds here and onRenderFail is never called, though the Pangle SDK calls
     * it when rendering fails.
     */
    public void render() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && interactionListener != null) {
                    interactionListener.onRenderSuccess(view, width, height);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && interactionListener != null) {
                    interactionListener.onAdShow(view, INTERACTION_TYPE);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }

    /**
     * The activity is ignored; Pangle shows its dislike dialog there, while this stub calls
     * onSelected straight from the close click.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
