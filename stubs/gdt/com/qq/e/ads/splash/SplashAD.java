// Stand-in for the GDT (Tencent) SDK's SplashAD (the real SDK can't be had here): fetchAdOnly() posts onADLoaded, or onNoAD
// for a position id starting with "-"; showAd(container) adds one FrameLayout (click -> onADClicked, its one child -> onADDismissed)
// and posts onADPresent, onADExposure, onADTick. Public fields: posId, fetchDelay, downloadConfirmListener, adView.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final Context context;
    public final String posId;
    public final SplashADListener listener;
    public final int fetchDelay;
    public DownloadConfirmListener downloadConfirmListener;
    public FrameLayout adView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
        } else {
            handler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
        }
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void showAd(ViewGroup container) {
        if (container != null) {
            adView = new FrameLayout(container.getContext());
            adView.setOnClickListener(v -> listener.onADClicked());
            View skip = new View(container.getContext());
            skip.setOnClickListener(v -> listener.onADDismissed());
            adView.addView(skip);
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        // This is a single fixed tick of 5000 ms, while the real SDK sends the remaining time as
        // it counts down.
        handler.post(() -> listener.onADTick(5000L));
    }
}
