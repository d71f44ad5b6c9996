// Stand-in for the GDT (Tencent) SDK's NativeAdContainer (the real SDK can't be had here): a plain FrameLayout that holds a native ad.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
