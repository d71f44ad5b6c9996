/*
 * Handles the show phase of a voice ad that VoiceAdLoader has loaded, reading every id, the
 * context and the caller's listener from that loader. Each callback logs, tracks with value 8 and
 * the SDK's sourceName and mediaUserId, and forwards to the OSETVoiceListener. getRewardInfo only
 * forwards, and returns the listener's answer to the voice SDK.
 */
package com.kc.openset.adapter;

import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;

/**
 * Show-phase callbacks for a loaded voice ad. Each one tracks with the same appKey, requestId, posId
 * order as the load.
 */
public class VoiceAdCallback implements VoiceAdListener{
    public final VoiceAdLoader owner;
    public VoiceAdCallback(VoiceAdLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onAdShow() {
        // 广告展示
        Logger.debug("YYHBSDK", "showAD-onAdLoadSuccess-onAdShow");

        // Reported with the application context and AppConfig.appKey rather than the loader's
        // appKey used in tracking; it goes out before the impression event.
        OsetUtils.reportInitCallback(owner.context.getApplicationContext(), "https://open-set-api.shenshiads.com/reward/ad/init",
                owner.requestId, AppConfig.appKey, owner.posId, owner.sdk.mediaUserId);


        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/imp",
                owner.appKey, owner.context, owner.requestId, owner.posId, 8, owner.sdk.sourceName, owner.sdk.mediaUserId);
        owner.listener.onAdShow();
    }

    @Override
    public AdReward getRewardInfo(float money, AdReward adReward) {
        // 获取广告奖励详情信息
        Logger.debug("YYHBSDK", TextBuilder
                .newBuilder("showAD-onAdLoadSuccess-getRewardInfo adReward=")
                .append(adReward.toString())
                .toString());
        return owner.listener.getRewardInfo(money, adReward);
    }

    @Override
    public void onRewardVerify(String reward, float amount) {
        // 广告奖励
        Logger.debug("YYHBSDK", "showAD-onAdLoadSuccess-onRewardVerify");
        // The caller hears of the reward before the reward event is tracked, the reverse of the
        // order in the other callbacks.
        owner.listener.onRewardVerify(reward, amount);
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/reward",
                owner.appKey, owner.context, owner.requestId, owner.posId, 8, owner.sdk.sourceName, owner.sdk.mediaUserId);

    }

    @Override
    public void onAdError(int errorCode) {
        // 广告出错
        Logger.debug("YYHBSDK", "showAD-onAdLoadSuccess-onAdError i=" + errorCode);

        // The integer code is turned into a string, so 1002 becomes "1002" both in the error log
        // and in onAdError.
        OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                owner.appKey, owner.context, owner.requestId, owner.posId, 8, owner.sdk.sourceName, "" + errorCode, owner.sdk.mediaUserId);
        owner.listener.onAdError("" + errorCode);
    }

    @Override
    public void onAdClose() {
        // 广告关闭
        Logger.debug("YYHBSDK", "showAD-onAdLoadSuccess-onAdClose");
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/close",
                owner.appKey, owner.context, owner.requestId, owner.posId, 8, owner.sdk.sourceName, owner.sdk.mediaUserId);
        owner.listener.onAdClose();
    }
}
