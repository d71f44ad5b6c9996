/*
 * Counts down a load timeout. On expiry it sets the shared flag timedOut[0], then calls
 * cacheListener.onFail followed by onTimeOut. onTick does nothing, and the holder argument is not
 * stored.
 */
package com.kc.openset.adapter;

import android.os.CountDownTimer;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;

/**
 * Load timeout. When it expires, it marks timedOut and reports failure, then timeout, to the
 * cache listener.
 */
public class KuaishouTimer extends CountDownTimer {

    /**
     * A one-element array, so whoever created it sees the write made in onFinish.
     */
    public final boolean[] timedOut;
    public final AdLoadCacheListener cacheListener;
    public final String requestId;
    public final String slotId;

    public KuaishouTimer(KsAdapter holder, long millisInFuture, long countDownInterval, boolean[] timedOut, AdLoadCacheListener cacheListener, String requestId, String slotId) {
        super(millisInFuture, countDownInterval);
        this.timedOut = timedOut;
        this.cacheListener = cacheListener;
        this.requestId = requestId;
        this.slotId = slotId;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The flag is set before the listeners are notified, so code that checks it during those
        // calls already sees the timeout.
        timedOut[0] = true;
        Logger.info("快手", "广告超时");
        cacheListener.onFail(requestId, slotId);
        cacheListener.onTimeOut();

    }


}
