// Stand-in for the XLX voice-read SDK's VoiceAdListener (the real SDK can't be had here): play callbacks of a shown voice ad.
package com.xlx.speech.voicereadsdk.entrance;

import com.xlx.speech.voicereadsdk.bean.AdReward;

public interface VoiceAdListener {

    void onAdShow();

    AdReward getRewardInfo(float money, AdReward adReward);

    void onRewardVerify(String reward, float amount);

    void onAdError(int errorCode);

    void onAdClose();
}
