package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.listener.OSETVoiceListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * 语音广告 SDK
 */
public class VoiceRewardSdk {

    /**
     * sourceName is sent as the platform field of every event for this ad.
     */
    public String sourceName = "yyhb";
    public String mediaUserId;

    /**
     * appKey is handed to the voice SDK as its app secret.
     */
    public void initSdk(Context context, String appId, String appKey) {
        // 初始化 SDK
        VoiceConfig config = new VoiceConfig.Builder()
                // 媒体appId
                .appId(appId)
                // 媒体appSecret
                .appSecret(appKey)
                .build();
        SpeechVoiceSdk.init(context, config);
    }


    /**
     * 获取语音广告
     *
     * @param activity 上下文
     * @param requestId 此次广告请求id
     * @param posId     广告位id
     */
    public void showAd(Context activity, String requestId, String posId, OSETVoiceListener listener, String appKey) {
        Logger.debug("YYHBSDK", "showAD 进入方法");


        AdSlot adSlot = null;
        // A null and an empty mediaUserId both produce a slot without a media user id.
        if (mediaUserId != null && !mediaUserId.equals("")) {

            adSlot = new AdSlot.Builder()
                    .mediaUserId(mediaUserId)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .build();
        }

        // The request event goes out before loading starts. The appKey, requestId, posId order here is
        // repeated by every later event for this ad.
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request",
                appKey, activity, requestId, posId, 8, sourceName, mediaUserId);

        // 加载广告
        SpeechVoiceSdk.getAdManger().loadVoiceAd(activity, adSlot, new VoiceAdLoader(this, listener, appKey, activity, requestId, posId));
    }

}
