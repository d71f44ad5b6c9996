// Stand-in for the GroMore SDK's GMBannerAd (the real SDK can't be had here): loads on the main looper, offers one plain banner view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * loadAd posts onAdFailedToLoad(AdError 20005) when the ad unit id starts with "-", otherwise
 * marks the ad ready and calls onAdLoaded(); right after that it posts onAdShow() if the banner
 * view has been put into a parent by then (the project adds it inside onAdLoaded). Clicking the
 * view reports onAdClicked(), clicking its only child reports onAdClosed(). After destroy()
 * nothing more is reported and isReady() is false. Public fields: adUnitId, slot, destroyed.
 */
public class GMBannerAd {
    public final Activity activity;
    public final String adUnitId;
    public GMAdSlotBanner slot;
    public boolean destroyed;
    private boolean ready;
    private FrameLayout bannerView;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, final GMBannerAdLoadCallback callback) {
        this.slot = adSlot;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || callback == null) {
                    return;
                }
                // In this stub a leading "-" alone means no fill; the real SDK gets fill from its
                // ad networks.
                if (adUnitId != null && adUnitId.startsWith("-")) {
                    callback.onAdFailedToLoad(new AdError(AdError.ERROR_CODE_NO_AD, "no banner ad for " + adUnitId));
                    return;
                }
                ready = true;
                callback.onAdLoaded();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null && bannerView != null && bannerView.getParent() != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public View getBannerView() {
        if (bannerView == null) {
            FrameLayout view = new FrameLayout(activity);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            View close = new View(activity);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
            bannerView = view;
        }
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
