// Stand-in for the GroMore SDK's GMDrawAdLoadCallback (the real SDK can't be had here): draw-feed load result.
package com.bytedance.msdk.api.v2.ad.draw;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMDrawAdLoadCallback {
    void onAdLoadSuccess(List<GMDrawAd> ads);

    void onAdLoadFail(AdError adError);
}
