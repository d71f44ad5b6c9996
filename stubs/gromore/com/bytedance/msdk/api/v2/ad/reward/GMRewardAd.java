// Stand-in for the GroMore SDK's GMRewardAd (the real SDK can't be had here): reward video that loads on the main looper and plays through at once.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * loadAd posts onRewardVideoLoadFail(AdError 20005) when the ad unit id starts with "-";
 * otherwise it marks the ad ready and posts onRewardVideoAdLoad(), then onRewardVideoCached().
 * showRewardAd (only when ready) posts, one after another: onRewardedAdShow, onVideoComplete,
 * onRewardVerify(RewardItem), onRewardedAdClosed; the ad is no longer ready afterwards. Nothing is
 * reported after destroy(). Public fields: adUnitId, slot, destroyed.
 */
public class GMRewardAd {
    public final Activity activity;
    public final String adUnitId;
    public GMAdSlotRewardVideo slot;
    public boolean destroyed;
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        this.slot = adSlot;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || callback == null) {
                    return;
                }
                // A leading "-" alone means no fill here, unlike the real SDK.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no reward video ad for " + adUnitId));
                    return;
                }
                ready = true;
                callback.onRewardVideoAdLoad();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            callback.onRewardVideoCached();
                        }
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /**
     * Plays through and grants the reward at once in this stub; the real ad rewards only after the
     * user watches.
     */
    public void showRewardAd(Activity activity) {
        if (!isReady()) {
            return;
        }
        ready = false;
        postSteps(new Handler(Looper.getMainLooper()), 0);
    }

    private void postSteps(final Handler main, final int step) {
        if (step > 3) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                GMRewardedAdListener l = listener;
                if (l != null) {
                    switch (step) {
                        case 0:
                            l.onRewardedAdShow();
                            break;
                        case 1:
                            l.onVideoComplete();
                            break;
                        case 2:
                            l.onRewardVerify(new RewardItem() {
                            });
                            break;
                        default:
                            l.onRewardedAdClosed();
                            break;
                    }
                }
                postSteps(main, step + 1);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
