/*
 * Runs on the main thread after native ads load. It tracks a request-success event, then gives the
 * caller the express views in index order, one for each loaded ad.
 */
package com.kc.openset.adapter;

import com.kc.openset.track.OsetUtils;

import java.util.List;

public class NativeLoadSuccessTask implements Runnable {
    private final List dataList;
    private final NativeLoadCallback owner;

    public NativeLoadSuccessTask(NativeLoadCallback owner, List dataList) {
        this.owner = owner;
        this.dataList = dataList;
    }

    @Override
    public void run() {
        OsetUtils.trackEventWithAd("http://collect.example/track/event/request_success",
                owner.adId, owner.activity.getApplicationContext(), owner.type, owner.id, 5, "gromore",
                owner.loader.userId);
        owner.listener.loadSuccess(dataList);
    }
}
