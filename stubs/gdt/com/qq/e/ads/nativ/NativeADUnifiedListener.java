// Stand-in for the GDT (Tencent) SDK's NativeADUnifiedListener (the real SDK can't be had here): self-rendered native load callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
