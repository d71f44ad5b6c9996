// Stand-in for the iBookStar SDK's YmLoadManager (the real SDK can't be had here): loads a reward ad, filled unless the slot id starts with "-".
package com.iBookStar;

import android.os.Handler;
import android.os.Looper;

/**
 * {@code new YmLoadManager().loadRewardAd(slotId, listener)} posts onRewardAdLoad(YmRewardAd), or
 * onError({@link #NO_AD_CODE}, message) when the slot id starts with "-".
 */
public class YmLoadManager {

    public static final int NO_AD_CODE = 40020;

    public interface RewardAdListener {

        void onError(int code, String message);

        void onRewardAdLoad(YmRewardAd ad);
    }

    public void loadRewardAd(final String slotId, final RewardAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The real SDK fills from its servers, not by id.
                if (slotId == null || slotId.startsWith("-")) {
                    listener.onError(NO_AD_CODE, "no ad for slot " + slotId);
                } else {
                    listener.onRewardAdLoad(new YmRewardAd(slotId));
                }
            }
        });
    }
}
