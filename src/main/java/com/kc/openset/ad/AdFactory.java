/*
 * Single-method contract that takes one SortBean ad entry with request settings and reports the
 * load outcome to an AdLoadCacheListener.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.reward.SortBean;

public interface AdFactory {
    void createAd(SortBean adInfo, String posId, String requestId, int fullPadding, OSETVideoListener listener,
                  Activity activity, AdLoadCacheListener cacheListener, boolean serviceReward, String userId, boolean verify, boolean ksTimeOut);
}
