/*
 * Runs a banner failure on the UI thread. It records an error log carrying the code, writes a log
 * line holding the slot id, code and message, then calls itemListener.onerror() when one was
 * given. code and msg are copied into fields because this Runnable runs after onNo has returned.
 */
package com.kc.openset.adapter;

import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

public class ErrorCallback implements Runnable {
    public final BannerListener owner;
    public final int code;
    public final String msg;
    public ErrorCallback(BannerListener owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                owner.slotId,
                owner.activity,
                owner.requestId,
                owner.posId,
                1,
                owner.dspAdLoader.platform,
                TextBuilder.join(new StringBuilder(), code, ""),
                owner.dspAdLoader.userId);

        TextBuilder.appendAndLog(TextBuilder
                .newBuilder("showBanner-onNo 广告位id=")
                .append(owner.slotId)
                .append("---code:S ")
                .append(code)
                .append("---message:"), msg, "OpenDspSDK");
        // A null itemListener is skipped, whereas OpenDspInsertListener.onNo calls its own
        // unchecked.
        if (owner.itemListener != null) {
            owner.itemListener.onerror();
        }

    }
}
