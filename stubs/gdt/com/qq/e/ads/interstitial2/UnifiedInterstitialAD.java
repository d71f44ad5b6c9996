// Stand-in for the GDT (Tencent) SDK's UnifiedInterstitialAD (the real SDK can't be had here).
// loadAD()/loadFullScreenAD(): a position id starting with "-" posts onNoAD; otherwise posts onADReceive, onVideoCached,
// onRenderSuccess. showFullScreenAD(Activity) plays through at once: posts onADOpened, onADExposure, media onVideoStart,
// media onVideoComplete, onADClosed. show() (half-screen) adds one FrameLayout to the activity's content view
// (click -> onADClicked, its one child -> onADClosed) and posts onADOpened, onADExposure; close() removes it without callbacks.
// Public fields: posId, loaded, destroyed, adView, mediaListener, videoOption, downloadConfirmListener.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;
    public DownloadConfirmListener downloadConfirmListener;
    public boolean loaded;
    public boolean destroyed;
    public FrameLayout adView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // The real SDK requests over the network, but here only a "-" prefix fails.
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
            return;
        }
        handler.post(() -> {
            loaded = true;
            listener.onADReceive();
        });
        handler.post(listener::onVideoCached);
        handler.post(listener::onRenderSuccess);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        mediaListener = l;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    /**
     * Unlike the real SDK, which plays the video, this stub reports the whole show, from opening
     * to closing, at once.
     */
    public void showFullScreenAD(Activity showActivity) {
        handler.post(listener::onADOpened);
        handler.post(listener::onADExposure);
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        });
        handler.post(listener::onADClosed);
    }

    public void show() {
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            adView = new FrameLayout(activity);
            adView.setOnClickListener(v -> listener.onADClicked());
            View close = new View(activity);
            close.setOnClickListener(v -> listener.onADClosed());
            adView.addView(close);
            ((ViewGroup) content).addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(listener::onADOpened);
        handler.post(listener::onADExposure);
    }

    public void close() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
