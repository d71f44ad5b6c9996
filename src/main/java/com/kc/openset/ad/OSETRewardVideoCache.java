/*
 * Lazily creates one shared BaseRewardCache instance, using double-checked locking on the volatile
 * field so that only one instance is built; verify only forwards to the base class.
 */
package com.kc.openset.ad;

import com.kc.openset.OnVerifyResultListener;

public class OSETRewardVideoCache extends BaseRewardCache {
    public static volatile OSETRewardVideoCache instance;

    public static OSETRewardVideoCache getInstance() {
        if (instance == null) {
            synchronized (OSETRewardVideoCache.class) {
                if (instance == null)
                    instance = new OSETRewardVideoCache();
            }
        }
        return instance;
    }


    @Override
    public void verify(String key, OnVerifyResultListener listener) {
        super.verify(key,listener);
    }
}
