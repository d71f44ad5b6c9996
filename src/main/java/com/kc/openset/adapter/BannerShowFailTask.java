/*
 * Runs on the main thread when a loaded banner fails to show. It logs the error code and message
 * and reports an error to the item listener if one is set. No tracking event is sent, and the
 * caller's OSETListener is not called.
 */
package com.kc.openset.adapter;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.strings.TextBuilder;

public class BannerShowFailTask implements Runnable {
    private final GroMoreBannerListener owner;
   private final AdError adError;

    public BannerShowFailTask(GroMoreBannerListener owner, AdError adError) {
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public void run() {
        // showBanner may be called without an SDKItemLoadListener.
        TextBuilder.appendAndLog(TextBuilder.newBuilder("bindBannerListener-onAdShowFail---code:G ").append(adError.code)
                .append("---message--"), adError.message, "GroMoreSDK");
        if (owner.itemListener != null) {
            owner.itemListener.onerror();
        }
    }
}
