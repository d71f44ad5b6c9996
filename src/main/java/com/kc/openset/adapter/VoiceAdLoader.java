/*
 * Receives the voice SDK's load result for one request. On success it tells the caller, tracks
 * request success with value 8, then asks the SDK to show the ad with a VoiceAdCallback that reads
 * this object's fields. On failure it tracks an error log with the code as text and reports code
 * and message to the caller.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.listener.OSETVoiceListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;

public class VoiceAdLoader implements VoiceAdLoadListener {
    public final VoiceRewardSdk sdk;
    public final OSETVoiceListener listener;
    /**
     * Sent in the slot-id position of every tracking call for this ad.
     */
    public final String appKey;
    public final Context context;
    public final String requestId;
    public final String posId;

    public VoiceAdLoader(VoiceRewardSdk sdk, OSETVoiceListener listener, String appKey, Context context, String requestId, String posId){
        this.sdk = sdk;
        this.listener = listener;
        this.appKey = appKey;
        this.context = context;
        this.requestId = requestId;
        this.posId = posId;
    }

    @Override
    public void onAdLoadSuccess(float perRewardMoney, int surplusNum, int taskCount) {
        // 广告数据拉取成功
        Logger.debug("YYHBSDK", "showAD-onAdLoadSuccess");
        // The caller is told of the load before tracking and showing, and the show starts at once,
        // so each successful load leads straight into a show.
        listener.onAdLoadSuccess();
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request_success",
                appKey, context, requestId, posId, 8, sdk.sourceName, sdk.mediaUserId);
        SpeechVoiceSdk.getAdManger().showVoiceAd(context, new VoiceAdCallback(this));
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        // 广告数据拉取失败
        Logger.debug("YYHBSDK", "showAD-onAdLoadError code=" + code + " message=" + msg);

        OsetUtils.trackEventFull("http://track.shenshiads.com/error/log",
                appKey, context, requestId, posId, 8, sdk.sourceName, "" + code, sdk.mediaUserId);
        // The code reaches the caller as a string, such as 500 becoming "500".
        listener.onAdLoadError("" + code, msg);
    }
}
