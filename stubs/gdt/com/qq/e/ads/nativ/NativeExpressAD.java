// Stand-in for the GDT (Tencent) SDK's NativeExpressAD (the real SDK can't be had here): loadAD(count) posts onNoAD for a
// position id starting with "-", otherwise onADLoaded with max(count, 1) NativeExpressADViews.
// Public fields: posId, adSize, videoOption.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public final Context context;
    public final ADSize adSize;
    public final String posId;
    public final NativeExpressADListener listener;
    public VideoOption videoOption;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    /**
     * No request is made in this stub: fill depends only on the "-" prefix, and it always delivers
     * max(count, 1) views, whereas the GDT SDK loads from its server and may return fewer.
     */
    public void loadAD(final int count) {
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
            return;
        }
        handler.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onNoAD(AdError adError);
    }
}
