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
        if (adInfo == null || activity == null) {
            cacheListener.onFail(requestId, posId);
            return;
        }
        String slotId = adInfo.key;
        switch (adInfo.advertisingAgency) {
            case "kuaishou":
                KsAdapter ks = new KsAdapter();
                prepare(ks, listener, userId);
                ks.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "guangdiantong":
                TencentSdk gdt = new TencentSdk();
                prepare(gdt, listener, userId);
                gdt.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "sigmob":
                SigMobSdk sigmob = new SigMobSdk();
                prepare(sigmob, listener, userId);
                sigmob.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "baidu":
                BaiduAdLoader baidu = new BaiduAdLoader();
                prepare(baidu, listener, userId);
                baidu.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "juliym":
                YmAdapter ym = new YmAdapter();
                prepare(ym, listener, userId);
                ym.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "opendsp":
                DspAdLoader dsp = new DspAdLoader().setPlatform("opendsp");
                prepare(dsp, listener, userId);
                dsp.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "chuanshanjia":
                ChuanshanjiaAdLoader csj = new ChuanshanjiaAdLoader();
                prepare(csj, listener, userId);
                csj.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            case "gromore":
                GroMoreAdLoader gromore = new GroMoreAdLoader();
                prepare(gromore, listener, userId);
                gromore.loadRewardVideo(activity, slotId, requestId, posId, verify, serviceReward, cacheListener);
                break;
            default:
                Logger.d("RewardAdFactory", "没有激励视频的平台: " + adInfo.advertisingAgency);
                cacheListener.onFail(requestId, slotId);
        }
    }

    private static void prepare(BaseSdk sdk, OSETVideoListener listener, String userId) {
        sdk.setUserId(userId);
        sdk.setOnSetVideoListener(listener);
    }
}
