// Stand-in for the GroMore SDK's GMVideoListener (the real SDK can't be had here): video progress events of a feed/draw ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onProgressUpdate(long current, long duration);

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError adError);

    void onVideoStart();
}
