package com.kc.openset.adapter;

import android.os.CountDownTimer;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;

/**
 * Load timeout. When it expires, it marks finishedFlag and reports failure, then timeout, to the
 * cache listener.
 */
public class KuaishouTimer extends CountDownTimer {

    /**
     * A shared one-element array, so the creator can see the timeout; it is set before the
     * callbacks run.
     */
    public final boolean[] finishedFlag;
    public final AdLoadCacheListener cacheListener;
    public final String platform;
    public final String posId;

    public KuaishouTimer(KsAdapter holder, long millisInFuture, long countDownInterval, boolean[] finishedFlag, AdLoadCacheListener cacheListener, String platform, String posId) {
        super(millisInFuture, countDownInterval);
        this.finishedFlag = finishedFlag;
        this.cacheListener = cacheListener;
        this.platform = platform;
        this.posId = posId;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        finishedFlag[0] = true;
        Logger.info("快手", "广告超时");
        cacheListener.onFail(platform, posId);
        cacheListener.onTimeOut();

    }


}
