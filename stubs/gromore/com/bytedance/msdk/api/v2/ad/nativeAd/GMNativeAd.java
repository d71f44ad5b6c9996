// Stand-in for the GroMore SDK's GMNativeAd (the real SDK can't be had here): one native express ad with one plain view.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * getExpressView() always returns the same FrameLayout. render() posts onRenderSuccess(width,
 * height) and, after it, onAdShow(). Clicking the view reports onAdClick(); clicking its only
 * child (the close button) reports the dislike callback's onSelected(0, "close"). Listeners are
 * read when an event fires. Public fields: adUnitId, width, height.
 */
public class GMNativeAd {
    public final String adUnitId;
    public final int width;
    public final int height;
    private final FrameLayout expressView;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;

    public GMNativeAd(Context context, String adUnitId, int width, int height) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        expressView = new FrameLayout(context);
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        View close = new View(context);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "close");
                }
            }
        });
        expressView.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(width, height);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }
        });
    }
}
