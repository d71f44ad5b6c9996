/*
 * Moves a render failure for one feed view onto the UI thread and passes that view to the app's
 * onRenderFail; nothing is tracked.
 */
package com.kc.openset.adapter;

import com.qq.e.ads.nativ.NativeExpressADView;

class InformationRenderFailTask implements Runnable {
    final InformationAdListener outer;
    final NativeExpressADView view;

    public InformationRenderFailTask(InformationAdListener outer, NativeExpressADView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.listener.onRenderFail(view);
    }
}
