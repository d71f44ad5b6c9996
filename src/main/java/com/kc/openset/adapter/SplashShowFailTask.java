/*
 * Runs on the main thread when a splash fails to show. It sends an error-log event without the
 * error code, unlike the banner and native failure paths. Only when a listener is set does it pass
 * the code as text and the message to onError, and log them.
 */
package com.kc.openset.adapter;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class SplashShowFailTask implements Runnable {

    private final SplashListener owner;
    private final AdError adError;

    public SplashShowFailTask(SplashListener owner, AdError adError) {
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/error/log", owner.adId, owner.context, owner.id,
                owner.type, 0, "gromore", owner.adLoader.userId);
        if (owner.listener != null) {
            owner.listener.onError(String.valueOf(adError.code), adError.message);
            TextBuilder.appendAndLog(new StringBuilder().append("bindSplashListener-onAdShowFail---code:G=")
                    .append(adError.code).append("-message="), adError.message, "GroMoreSDK");
        }
    }
}
