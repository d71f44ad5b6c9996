/*
 * Runs on the UI thread after a feed load fails. It sends the code to the server error log and
 * writes a local line with posId, the code prefixed "K" and the message. It then reports the
 * failure through the load listener's onerror.
 */
package com.kc.openset.adapter;

import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class FeedErrorRunnable implements Runnable {
    public final FeedLoadListener owner;
    public final int code;
    public final String message;

    public FeedErrorRunnable(FeedLoadListener owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        OsetUtils.trackEventFull("http://stats.example/error/log",owner.posId,owner.activity,owner.promoteId,owner.slotId,5,"kuaishou"
                ,TextBuilder.appendAndGet(new StringBuilder(), code, ""),owner.adapter.userId);
        TextBuilder.appendAndLog(TextBuilder.newBuilder("showInformation-onError 广告位id=").append(owner.posId).append("---code:K").append(code).append("---message:"), message, "KSSDK");
        owner.loadListener.onerror();
    }
}
