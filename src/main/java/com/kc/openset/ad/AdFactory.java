package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.reward.SortBean;

public interface AdFactory {
    void createAd(SortBean adInfo, String requestId, String sdkTag, int renderType, OSETVideoListener iBaseVideo,
                  Activity activity, AdLoadCacheListener adLoadCacheListener, boolean allowDuplicate, String adProportion, boolean isPreLoad, boolean isBid);
}
