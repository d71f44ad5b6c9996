// Stand-in for the XLX voice-read SDK's VoiceAdLoadListener (the real SDK can't be had here): load result callbacks.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {

    void onAdLoadSuccess(float perRewardMoney, int surplusNum, int taskCount);

    void onAdLoadError(int code, String message);
}
