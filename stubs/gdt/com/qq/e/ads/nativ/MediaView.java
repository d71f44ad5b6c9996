// Stand-in for the GDT (Tencent) SDK's MediaView (the real SDK can't be had here): a plain FrameLayout that hosts a native video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
