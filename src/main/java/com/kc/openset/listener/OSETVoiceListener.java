package com.kc.openset.listener;

import com.xlx.speech.voicereadsdk.bean.AdReward;

/** What an app hears from a voice red packet; it also picks the reward the voice SDK gives. */
public interface OSETVoiceListener {
    void onAdLoadSuccess();

    void onAdLoadError(String code, String msg);

    void onAdShow();

    void onAdClose();

    void onAdError(String msg);

    void onRewardVerify(String reward, float amount);

    /**
     * money and the SDK's proposed AdReward are the inputs; the AdReward returned is the one the
     * voice SDK gives.
     */
    AdReward getRewardInfo(float money, AdReward adReward);
}
