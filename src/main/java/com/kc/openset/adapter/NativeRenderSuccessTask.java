/*
 * Runs on the main thread after a render succeeds and gives the ad's express view to
 * onRenderSuess.
 */
package com.kc.openset.adapter;

public class NativeRenderSuccessTask implements Runnable {

    private final NativeExpressListener owner;

    public NativeRenderSuccessTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onRenderSuess(owner.unifiedNativeAd.getExpressView());
    }
}
