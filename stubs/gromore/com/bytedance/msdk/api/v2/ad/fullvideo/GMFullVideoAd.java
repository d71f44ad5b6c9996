// Stand-in for the GroMore SDK's GMFullVideoAd (the real SDK can't be had here): full-screen video that loads on the main looper and plays through at once.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * loadAd posts onFullVideoLoadFail(AdError 20005) when the ad unit id starts with "-"; otherwise
 * it marks the ad ready and posts onFullVideoAdLoad(), then onFullVideoCached(). showFullAd (only
 * when ready) posts, one after another: onFullVideoAdShow, onVideoComplete, onFullVideoAdClosed;
 * the ad is no longer ready afterwards. Public fields: adUnitId, slot.
 */
public class GMFullVideoAd {
    public final Activity activity;
    public final String adUnitId;
    public GMAdSlotFullVideo slot;
    private boolean ready;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo adSlot, final GMFullVideoAdLoadCallback callback) {
        this.slot = adSlot;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // A leading "-" alone means no fill here, unlike the real SDK.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onFullVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no full video ad for " + adUnitId));
                    return;
                }
                ready = true;
                callback.onFullVideoAdLoad();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFullVideoCached();
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays through at once in this stub; the real ad opens a full-screen player the user watches.
     */
    public void showFullAd(Activity activity) {
        if (!isReady()) {
            return;
        }
        ready = false;
        postSteps(new Handler(Looper.getMainLooper()), 0);
    }

    private void postSteps(final Handler main, final int step) {
        if (step > 2) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                GMFullVideoAdListener l = listener;
                if (l != null) {
                    if (step == 0) {
                        l.onFullVideoAdShow();
                    } else if (step == 1) {
                        l.onVideoComplete();
                    } else {
                        l.onFullVideoAdClosed();
                    }
                }
                postSteps(main, step + 1);
            }
        });
    }
}
