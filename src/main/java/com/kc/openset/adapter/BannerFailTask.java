/*
 * Reports a failed iFlytek banner load on the UI thread. It sends the error code to the error log
 * tracker with slot type 1, logs the code and message, and then calls the loader's onerror.
 */
package com.kc.openset.adapter;

import com.iflytek.voiceads.config.AdError;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class BannerFailTask implements Runnable {
    public final IflyBannerListener listener;
    public final AdError adError;

    public BannerFailTask(IflyBannerListener listener, AdError adError) {
        this.listener = listener;
        this.adError = adError;
    }

    @Override
    public void run() {
        // The numeric error code becomes a string by concatenating it with an empty string.
        OsetUtils.trackEventFull("http://track.adserver.example/error/log", listener.adxSlotId, listener.activity, listener.spaceId,
                listener.accid, 1, "xuefei", "" + adError.getErrorCode(),listener.loader.appId);
        Logger.error("IFlySDK",TextBuilder.of("showBanner-onAdFailed code:XF")
                .append(adError.getErrorCode()).append("---message:XF").append(adError.getMessage())
                .toString());
        // loadListener is called without a null check, so the listener given to showBanner must be
        // non-null.
        listener.loadListener.onerror();
    }
}
