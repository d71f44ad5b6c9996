/*
 * Posted when the SDK delivers a null or empty list; logs a warning and reports the item as failed
 * through loadListener.
 */
package com.kc.openset.adapter;

import com.kc.openset.log.Logger;

class InformationNoAdTask implements Runnable {
    final InformationAdListener outer;

    public InformationNoAdTask(InformationAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Logger.warn("TencentSDK", "showInformation-onADLoaded code:A数量为0");
        outer.loadListener.onerror();
    }
}
