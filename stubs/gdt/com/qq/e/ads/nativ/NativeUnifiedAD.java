// Stand-in for the GDT (Tencent) SDK's NativeUnifiedAD (the real SDK can't be had here; its load is called only from missing
// project code, so the shape is inferred): loadData(count) posts onNoAD for a position id starting with "-", otherwise
// onADLoaded with max(count, 1) NativeUnifiedADData. Public field: posId.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    public final Context context;
    public final String posId;
    public final NativeADUnifiedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        // Unlike the real SDK, no request is made, and only a "-" prefix fails.
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
            return;
        }
        handler.post(() -> {
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                list.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(list);
        });
    }
}
