// Stand-in for the XLX voice-read SDK's AdReward (the real SDK can't be had here): the reward offered for a voice ad.
package com.xlx.speech.voicereadsdk.bean;

public class AdReward {

    public final float rewardMoney;

    public AdReward(float rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    @Override
    public String toString() {
        return "AdReward{rewardMoney=" + rewardMoney + "}";
    }
}
