// Stand-in for the GDT (Tencent) SDK's NativeExpressADView (the real SDK can't be had here): the ad is itself the FrameLayout the
// app shows. Clicking it reports onADClicked(this); its one child reports onADClosed(this). render() posts onRenderSuccess(this),
// then onADExposure(this), then (only if a media listener was set) media onVideoStart and onVideoComplete.
// Public fields: posId, adPatternType (1 = image; 2 = video), mediaListener, downloadConfirmListener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    public final String posId;
    public int adPatternType = 1;
    public NativeExpressMediaListener mediaListener;
    public DownloadConfirmListener downloadConfirmListener;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdData boundData = () -> adPatternType;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
        View close = new View(context);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close);
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(this);
        });
        handler.post(() -> listener.onADExposure(this));
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart(this);
            }
        });
        handler.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete(this);
            }
        });
    }

    public void setMediaListener(NativeExpressMediaListener l) {
        mediaListener = l;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    /**
     * Empty in this stub, while the real view releases its ad resources here.
     */
    public void destroy() {
    }
}
