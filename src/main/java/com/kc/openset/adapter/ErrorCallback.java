package com.kc.openset.adapter;

import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

/**
 * Handles banner onNo on the UI thread in this order: error-log event, local log line, item
 * listener.
 */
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
        // The numeric code travels as text in the error-log event.
        OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                owner.$posId,
                owner.$activity,
                owner.$appId,
                owner.$pid,
                1,
                owner.dspAdLoader.platform,
                TextBuilder.join(new StringBuilder(), code, ""),
                owner.dspAdLoader.userId);

        TextBuilder.appendAndLog(TextBuilder
                .newBuilder("showBanner-onNo 广告位id=")
                .append(owner.$posId)
                .append("---code:S ")
                .append(code)
                .append("---message:"), msg, "OpenDspSDK");
        // Only the item listener hears of the failure; the OSETListener is never called on this
        // path. A null item listener is skipped.
        SDKItemLoadListener itemListener = owner.$itemListener;
        if (itemListener != null) {
            itemListener.onerror();
        }

    }
}
