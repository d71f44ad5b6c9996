// Stand-in for the iBookStar SDK's YmRewardAd (the real SDK can't be had here): a loaded reward ad that plays through at once.
package com.iBookStar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * isAdEnable() is true until the ad is shown. showRewardAd posts, each in turn on the main looper:
 * onAdShow, onAdComplete, onRewardVerify, onAdClose. Test-visible records: {@code slotId}, {@code shown}.
 */
public class YmRewardAd {

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdClose();

        void onAdError();

        void onRewardVerify();

        void onAdComplete();

        void onAdSkipped();

        void onAdClick();
    }

    public final String slotId;
    public boolean shown;
    private RewardAdInteractionListener listener;

    public YmRewardAd(String slotId) {
        this.slotId = slotId;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        // All four callbacks follow at once with no playback between; the real SDK reports
        // completion and reward only after the video plays.
        shown = true;
        postInTurn(new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdShow();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdComplete();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onRewardVerify();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClose();
                    }
                }
        }, 0);
    }

    // Posts step i; once it has run, posts step i + 1, so anything a step posts runs before the next step.
    private static void postInTurn(final Runnable[] steps, final int i) {
        if (i >= steps.length) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                steps[i].run();
                postInTurn(steps, i + 1);
            }
        });
    }
}
