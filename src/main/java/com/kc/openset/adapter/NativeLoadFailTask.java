/*
 * Runs on the main thread after a native load fails. It sends an error-log event with the error
 * code and ad type code 5, and logs the ad id, code and message. It then calls onerror on the item
 * listener, which is used here without a null check.
 */
package com.kc.openset.adapter;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class NativeLoadFailTask implements Runnable {
    private final AdError adError;
    private final NativeLoadCallback owner;

    public NativeLoadFailTask(NativeLoadCallback owner, AdError adError) {
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public void run() {
        OsetUtils.trackEventFull("http://collect.example/error/log", owner.adId, owner.activity.getApplicationContext(),
                owner.type, owner.id,
                5, "gromore",
                TextBuilder.appendAndGet(new StringBuilder(), adError.code, ""), owner.loader.userId);
        TextBuilder.appendAndLog(TextBuilder.newBuilder("showInformation-onAdLoadedFail---广告位id=").append(owner.adId)
                .append("---code:G ").append(adError.code)
                .append("--message:B"), adError.message, "GroMoreSDK");
        owner.itemListener.onerror();
    }
}
