/*
 * Runs on the main thread when a native express ad fails to render. It logs the SDK's code and
 * message, then passes the failing view to the listener's onRenderFail; no tracking event is sent.
 */
package com.kc.openset.adapter;

import android.view.View;

import com.kc.openset.strings.TextBuilder;

public class NativeRenderFailTask implements Runnable {
    private final int code;
    private final String message;
    private final View view;
    private final NativeExpressListener owner;

    public NativeRenderFailTask(NativeExpressListener owner, int code, String message, View view) {
        this.owner = owner;
        this.code = code;
        this.message = message;
        this.view = view;
    }

    @Override
    public void run() {
        TextBuilder.appendAndLog(TextBuilder.newBuilder("bindInformationListener-onRenderFail---code:G ").append(code)
                .append("---message--"), message, "GroMoreSDK");
        owner.listener.onRenderFail(view);
    }
}
