// Stand-in for the GDT (Tencent) SDK's UnifiedBannerView (the real SDK can't be had here): the banner is itself the FrameLayout
// the project adds. loadAD() posts onNoAD for a position id starting with "-"; otherwise it gives this view a click listener
// (-> onADClicked) and one child (click -> onADClosed), then posts onADReceive and onADExposure.
// Public fields: posId, downloadConfirmListener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;
    public DownloadConfirmListener downloadConfirmListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
            return;
        }
        handler.post(() -> {
            removeAllViews();
            setOnClickListener(v -> listener.onADClicked());
            View close = new View(getContext());
            close.setOnClickListener(v -> listener.onADClosed());
            addView(close);
            listener.onADReceive();
        });
        handler.post(listener::onADExposure);
    }

    /**
     * Ignored in this stub, while the real banner reloads itself every given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }
}
