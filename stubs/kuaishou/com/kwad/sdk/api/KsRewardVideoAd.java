// Stand-in for the Kuaishou SDK's KsRewardVideoAd (the real SDK can't be had here): plays through at once when shown and records bidding notices.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * Test-visible fields: {@code public final long posId}; {@code public int bidEcpm = -1} (the last
 * setBidEcpm value, i.e. the win notice).
 * getECPM() is the integer ending the posId. isAdEnable() is always true.
 * showRewardVideoAd posts, each after the previous ran: onVideoPlayStart, onVideoPlayEnd,
 * onRewardVerify, onPageDismiss.
 */
public class KsRewardVideoAd {
    public final long posId;
    public int bidEcpm = -1;
    private RewardAdInteractionListener listener;

    public KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return KsStubSupport.ecpmOf(posId);
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsStubSupport.postInTurn(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }
}
