// Stand-in for the XLX voice-read SDK's SpeechVoiceSdk (the real SDK can't be had here): records init and hands out the ad manager.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

/**
 * getAdManger() (the real SDK's spelling) never returns null. Test-visible record: {@code config}, the
 * VoiceConfig given to the last init (its appId decides fill, see IVoiceAdManager).
 */
public class SpeechVoiceSdk {

    public static VoiceConfig config;
    private static final IVoiceAdManager adManager = new IVoiceAdManager();

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static IVoiceAdManager getAdManger() {
        return adManager;
    }
}
