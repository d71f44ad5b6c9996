// Stand-in for the XLX voice-read SDK's IVoiceAdManager (the real SDK can't be had here): loads and shows the voice ad.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.AdSlot;

/**
 * The voice ad has no slot id of its own: the id that decides fill is the appId given to
 * SpeechVoiceSdk.init. loadVoiceAd posts onAdLoadSuccess({@link #REWARD_MONEY}, 1, 1), or
 * onAdLoadError({@link #NO_AD_CODE}, message) when that appId is missing or starts with "-".
 * showVoiceAd plays through at once, each posted in turn: onAdShow, getRewardInfo(REWARD_MONEY,
 * new AdReward(REWARD_MONEY)), onRewardVerify(reward.toString(), reward money) with the AdReward the
 * listener returned (the offered one if it returned null), onAdClose.
 */
public class IVoiceAdManager {

    public static final int NO_AD_CODE = 10004;
    public static final float REWARD_MONEY = 1.0f;

    public void loadVoiceAd(Context context, AdSlot adSlot, final VoiceAdLoadListener listener) {
        final String appId = SpeechVoiceSdk.config == null ? null : SpeechVoiceSdk.config.appId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.startsWith("-")) {
                    listener.onAdLoadError(NO_AD_CODE, "no voice ad for app " + appId);
                } else {
                    listener.onAdLoadSuccess(REWARD_MONEY, 1, 1);
                }
            }
        });
    }

    public void showVoiceAd(Context context, final VoiceAdListener listener) {
        final AdReward offered = new AdReward(REWARD_MONEY);
        final AdReward[] chosen = new AdReward[1];
        postInTurn(new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        AdReward returned = listener.getRewardInfo(REWARD_MONEY, offered);
                        chosen[0] = returned != null ? returned : offered;
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        AdReward reward = chosen[0] != null ? chosen[0] : offered;
                        listener.onRewardVerify(reward.toString(), reward.rewardMoney);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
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
