// Stand-in for the iFlytek ad SDK's IFLYSplashListener (the real SDK can't be had here): splash callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYSplashListener {

    void onAdLoaded();

    void onAdFailed(AdError error);

    void onAdExposure();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onCancel();

    void onConfirm();
}
