// Stand-in for the GDT (Tencent) SDK's NativeUnifiedADData (the real SDK can't be had here): bindAdToView adds one FrameLayout
// to the given container (click -> onADClicked; this vendor has no close callback, so it has no close child) and posts
// onADExposed; bindMediaView posts media onVideoStart then onVideoCompleted. Listeners are read when the posts run, so they
// may be set after the bind calls. Public fields: posId, adView, mediaView, videoOption, eventListener, mediaListener,
// downloadConfirmListener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.List;

public class NativeUnifiedADData {
    public final String posId;
    public FrameLayout adView;
    public MediaView mediaView;
    public VideoOption videoOption;
    public NativeADEventListener eventListener;
    public NativeADMediaListener mediaListener;
    public DownloadConfirmListener downloadConfirmListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews, List<View> customClickViews) {
        adView = new FrameLayout(context != null ? context : container.getContext());
        adView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        });
        container.addView(adView);
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    /**
     * Unlike the real SDK, which plays the video in the media view, this stub reports start and
     * completion at once.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaView = view;
        videoOption = option;
        mediaListener = listener;
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoCompleted();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener l) {
        eventListener = l;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }
}
