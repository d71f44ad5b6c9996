// Stand-in for the GroMore SDK's GMDrawAdListener (the real SDK can't be had here): draw-feed ad show/click events.
package com.bytedance.msdk.api.v2.ad.draw;

public interface GMDrawAdListener {
    void onAdClick();

    void onAdShow();
}
