// Stand-in for the GroMore SDK's GMUnifiedDrawAd (the real SDK can't be had here): draw-feed loader answering on the main looper.
package com.bytedance.msdk.api.v2.ad.draw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAd posts onAdLoadFail(AdError 20005) when the ad unit id starts with "-", otherwise
 * onAdLoadSuccess with slot.adCount GMDrawAd objects (at least 1). Public fields: adUnitId, slot.
 */
public class GMUnifiedDrawAd {
    public final Context context;
    public final String adUnitId;
    public GMAdSlotDraw slot;

    public GMUnifiedDrawAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final GMAdSlotDraw adSlot, final GMDrawAdLoadCallback callback) {
        this.slot = adSlot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // In this stub a leading "-" alone means no fill; the real SDK asks its ad
                // networks.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no draw ad for " + adUnitId));
                    return;
                }
                int count = adSlot == null ? 1 : Math.max(1, adSlot.adCount);
                int w = adSlot == null ? 0 : adSlot.width;
                int h = adSlot == null ? 0 : adSlot.height;
                List<GMDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new GMDrawAd(context, adUnitId, w, h));
                }
                callback.onAdLoadSuccess(ads);
            }
        });
    }
}
