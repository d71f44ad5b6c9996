/*
 * Runs on the UI thread for a feed video error: logs a warning, then calls the app's
 * onVideoPlayError with the view, the code prefixed by "A", and the SDK message; e.g. error code
 * 100 is passed as "A100".
 */
package com.kc.openset.adapter;

import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

class VideoErrorTask implements Runnable {
    final InformationVideoListener outer;
    final AdError error;
    final NativeExpressADView view;

    public VideoErrorTask(InformationVideoListener outer, AdError error, NativeExpressADView view) {
        this.outer = outer;
        this.error = error;
        this.view = view;
    }

    @Override
    public void run() {
        Logger.warn("InformationError", TextBuilder.create("code:A").append(error.getErrorCode()).append("---message:").append(error.getErrorMsg()).toString());
        outer.listener.onVideoPlayError(view, TextBuilder.create("A").append(error.getErrorCode()).toString(), error.getErrorMsg());
    }
}
