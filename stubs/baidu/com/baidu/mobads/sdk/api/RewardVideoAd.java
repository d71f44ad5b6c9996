// Stand-in for the Baidu SDK's RewardVideoAd (the real SDK can't be had here): a full-screen video that rewards before it closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * As FullScreenVideoAd, but show() posts in turn onAdShow, playCompletion, onRewardVerify(true),
 * onAdClose(1f).
 */
public class RewardVideoAd extends FullScreenVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(context, adPlaceId, listener);
        this.listener = listener;
    }

    @Override
    Runnable[] playSteps() {
        Runnable[] steps = super.playSteps();
        return new Runnable[]{steps[0], steps[1], new Runnable() {
            public void run() {
                listener.onRewardVerify(true);
            }
        }, steps[2]};
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }
}
