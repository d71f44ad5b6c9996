// Stand-in for the GroMore SDK's GMDrawAd (the real SDK can't be had here): one draw-feed (video) ad with one plain view.
package com.bytedance.msdk.api.v2.ad.draw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

/**
 * getExpressView() always returns the same FrameLayout. render() posts onAdShow() and then the
 * video listener's onVideoStart(). Clicking the view reports onAdClick(). The draw listener has
 * no close callback, so the view has no close child. Public fields: adUnitId, width, height.
 */
public class GMDrawAd {
    public final String adUnitId;
    public final int width;
    public final int height;
    private final FrameLayout expressView;
    private GMDrawAdListener listener;
    private GMVideoListener videoListener;

    public GMDrawAd(Context context, String adUnitId, int width, int height) {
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
    }

    public void setDrawAdListener(GMDrawAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener videoListener) {
        this.videoListener = videoListener;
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
                    listener.onAdShow();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoListener != null) {
                            videoListener.onVideoStart();
                        }
                    }
                });
            }
        });
    }
}
