/*
 * Reward-video ad entry point built as a lazily created, double-checked singleton. load hands the
 * activity, position id and listener to the inherited BaseRewardCache setters before calling
 * startLoad. showRewardAd passes straight to the inherited showAd, and isCache is overridden to
 * report false.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.BaseRewardCache;

public class OSETRewardVideo extends BaseRewardCache {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    public static volatile OSETRewardVideo instance;

    public static OSETRewardVideo getInstance() {
        if (instance == null) {
            synchronized (OSETRewardVideo.class) {
                if (instance == null) {
                    instance = new OSETRewardVideo();
                }
            }
        }
        return instance;
    }

    /**
     * 加载激励视频广告
     *
     * @param activity          activity
     * @param posId             广告位Id
     * @param osetVideoListener 激励视频的回调接口
     */
    public void load(Activity activity, String posId, OSETVideoListener osetVideoListener) {
        // The three setters run before startLoad so the load starts with this call's context,
        // position id and listener in place.
        setContext(activity);
        setPosId(posId);
        setOSETVideoListener(osetVideoListener);
        startLoad();
    }

    /**
     * 展示激励视频广告
     *
     * @param activity activity
     */
    public void showRewardAd(Activity activity) {
        showAd(activity);
    }


    @Override
    public boolean isCache() {
        return false;
    }

}
