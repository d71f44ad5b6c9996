/*
 * Maps a sequence entry's network name to a new loader for that network, gives it the user id and
 * the app's video listener, and then starts its reward load with the entry's slot key. Results
 * reach the caller only through the cache listener. The factory keeps no state, so each call
 * builds its own loader and loads share nothing.
 */
package com.kc.openset.reward;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdFactory;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.adapter.BaiduAdLoader;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.DspAdLoader;
import com.kc.openset.adapter.GroMoreAdLoader;
import com.kc.openset.adapter.KsAdapter;
import com.kc.openset.adapter.SigMobSdk;
import com.kc.openset.adapter.TencentSdk;
import com.kc.openset.adapter.YmAdapter;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.BaseSdk;

/**
 * Starts one sequence entry's reward load on its network. The arguments are, in order: the entry,
 * the position id, the request id, full_padding, the app's listener, the activity, the cache
 * listener, server-side reward, user id, verify, and whether the last Kuaishou load timed out.
 * An entry of a network without a reward load is reported as failed, so the sequence moves on.
 */
public class RewardAdFactory implements AdFactory {
    @Override
    public void createAd(SortBean adInfo, String posId, String requestId, int fullPadding, OSETVideoListener listener,
                         Activity activity, AdLoadCacheListener cacheListener, boolean serviceReward, String userId,
                         boolean verify, boolean ksTimeOut) {
        // Without an entry or an activity no loader can start, so the failure is reported at once
        // under the position id and the sequence can try its next entry.
        if (adInfo == null || activity == null) {
            cacheListener.onFail(requestId, posId);
            return;
        }
        // The entry's key is the network's own slot id, and the position id is passed beside it
        // unchanged.
        String slotId = adInfo.key;
        // Names are matched exactly and case-sensitively, so an entry naming "Baidu" falls to the
        // default branch.
        switch (adInfo.advertisingAgency) {
            case "kuaishou":
                prepare(new KsAdapter(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "guangdiantong":
                prepare(new TencentSdk(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "sigmob":
                prepare(new SigMobSdk(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "baidu":
                prepare(new BaiduAdLoader(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "juliym":
                prepare(new YmAdapter(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "opendsp":
                // The DSP loader gets its platform name set before it is prepared, and the other
                // loaders need no such step.
                prepare(new DspAdLoader().setPlatform("opendsp"), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "chuanshanjia":
                prepare(new ChuanshanjiaAdLoader(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "gromore":
                prepare(new GroMoreAdLoader(), listener, userId).loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            default:
                Logger.d("RewardAdFactory", "没有激励视频的平台: " + adInfo.advertisingAgency);
                cacheListener.onFail(requestId, slotId);
        }
    }

    /**
     * Sets the user id and the app's listener on the loader before any load starts, then returns
     * the same loader with its own type so the caller can chain the load call.
     */
    private static <T extends BaseSdk> T prepare(T sdk, OSETVideoListener listener, String userId) {
        sdk.setUserId(userId);
        sdk.setOnSetVideoListener(listener);
        return sdk;
    }
}
