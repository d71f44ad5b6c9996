// Stand-in for the iFlytek ad SDK's IFLYAdListener (the real SDK can't be had here): banner callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYAdListener {

    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onCancel();

    void onConfirm();
}
