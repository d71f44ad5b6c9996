/*
 * Runs on the main thread after a banner fails to load. It sends an error-log event that carries
 * the error code. It then logs the ad id, code and message under the GroMoreSDK tag, and tells the
 * item listener, when one is set, that this source failed.
 */
package com.kc.openset.adapter;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class BannerLoadFailTask implements Runnable {

    private final AdError adError;
    private final BannerLoadCallback owner;

    public BannerLoadFailTask(BannerLoadCallback owner, AdError adError) {
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public void run() {
        OsetUtils.trackEventFull("http://collect.example/error/log", owner.adId, owner.activity, owner.id, owner.type,
                1, "gromore",
                TextBuilder.appendAndGet(new StringBuilder(), adError.code, ""),
                owner.loader.userId);
        TextBuilder.appendAndLog(TextBuilder.newBuilder("showBanner-onAdFailedToLoad---广告位id=").append(owner.adId).append("---code:G ")
                .append(adError.code).append("---message:B"), adError.message, "GroMoreSDK");
        if (owner.itemListener != null) owner.itemListener.onerror();
    }
}
