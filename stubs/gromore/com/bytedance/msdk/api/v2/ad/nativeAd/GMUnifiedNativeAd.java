// Stand-in for the GroMore SDK's GMUnifiedNativeAd (the real SDK can't be had here): native (feed) loader answering on the main looper.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAd posts onAdLoadedFail(AdError 20005) when the ad unit id starts with "-", otherwise
 * onAdLoaded with slot.adCount GMNativeAd objects (at least 1). Nothing is reported after
 * destroy(). Public fields: adUnitId, slot, destroyed.
 */
public class GMUnifiedNativeAd {
    public final Context context;
    public final String adUnitId;
    public GMAdSlotNative slot;
    public boolean destroyed;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        this.slot = adSlot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || callback == null) {
                    return;
                }
                // In this stub a leading "-" alone means no fill; the real SDK asks its ad
                // networks.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onAdLoadedFail(new AdError(AdError.ERROR_CODE_NO_AD, "no native ad for " + adUnitId));
                    return;
                }
                int count = adSlot == null ? 1 : Math.max(1, adSlot.adCount);
                int w = adSlot == null ? 0 : adSlot.width;
                int h = adSlot == null ? 0 : adSlot.height;
                List<GMNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new GMNativeAd(context, adUnitId, w, h));
                }
                callback.onAdLoaded(ads);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
