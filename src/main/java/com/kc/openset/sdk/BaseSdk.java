package com.kc.openset.sdk;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;

/** One network's loader, as the reward cache holds it. */
public abstract class BaseSdk {
    public abstract void setOnSetVideoListener(OSETVideoListener listener);

    public abstract void destroyRewardCache();

    public abstract void removeRewardListener();

    public abstract BaseSdk setUserId(String userId);

    /**
     * ad is the object kept in CacheData beside this loader.
     */
    public abstract boolean showRewardAd(Activity activity, Object ad);
}
