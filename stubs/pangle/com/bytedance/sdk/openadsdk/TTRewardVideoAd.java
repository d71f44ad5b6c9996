// Stand-in for the Pangle (CSJ) SDK's TTRewardVideoAd (the real SDK can't be had here): a reward video that plays through at once when shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * showRewardVideoAd posts, in turn, onAdShow, onVideoComplete, the reward (onRewardVerify(true,
 * REWARD_AMOUNT, REWARD_NAME, 0, "") then onRewardArrived(true, 0, Bundle)) and onAdClose to the
 * listener set at that time. Public fields: codeId,
 * expirationTimestamp (epoch ms returned by getExpirationTimestamp(); creation time + 1 hour, a
 * test may set it into the past).
 */
public class TTRewardVideoAd {
    public static final int REWARD_AMOUNT = 1;
    public static final String REWARD_NAME = "reward";

    public final String codeId;
    public long expirationTimestamp;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
        this.expirationTimestamp = System.currentTimeMillis() + 60L * 60L * 1000L;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
                l.onRewardArrived(true, 0, new Bundle());
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
