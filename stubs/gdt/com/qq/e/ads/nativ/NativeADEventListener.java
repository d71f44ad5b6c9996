// Stand-in for the GDT (Tencent) SDK's NativeADEventListener (the real SDK can't be had here): self-rendered native ad events.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);

    void onADStatusChanged();
}
