/*
 * Requests the ad sequence for a position and shows a voice red-packet ad from it. show saves the
 * activity, listener and position, then posts the app key and position as signed JSON. On a
 * success response it stores the data array and requestId in fields, reports a request event and
 * messages the handler. The handler checks that the activity is still alive, then calls showYyhb,
 * which gives the first usable "yyhb" entry to VoiceRewardSdk. Failures reach the listener's
 * onAdLoadError with an S-prefixed code. Each show call overwrites the shared fields, so
 * overlapping calls share one state.
 */
package com.kc.openset.content;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.kc.openset.adapter.VoiceRewardSdk;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.OSETVoiceListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音红包
 */
public class OSETVoicePacket {
    /**
     * These fields are set by show and the response callback, and are read later by the handler
     * and showYyhb instead of being passed along.
     */
    public Activity activity;  // Context
    public OSETVoiceListener listener; // 回调
    public JSONArray adList;   // 广告列表
    public String userId;  // 被奖励对象
    /**
     * Replaced on each success response; the same value goes to the tracking event and to
     * VoiceRewardSdk.showAd.
     */
    public String requestId;   // 接口请求返回字段，一次请求，一个requestId
    /**
     * Created on the first matching "yyhb" entry and reused afterwards, but initialised again with
     * each entry's key and token.
     */
    public VoiceRewardSdk yyhbSdk; // 语音红包
    public String posId;   // 广告code

    /**
     * Call this before show; otherwise userId stays null when the tracking event and the SDK read
     * it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // 请求广告配置并展示语音红包
    public void show(final Activity activity, String posId, final OSETVoiceListener osetVoiceListener) {
        Logger.d("OSETVoicePacket","show 进入语音红包");
        this.listener = osetVoiceListener;
        this.activity = activity;
        this.posId = posId;
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("appKey", AppConfig.appKey);
        jsonMap.put("advertId", posId);
        Logger.d("OSETVoicePacket","show "+String.format("appKey=%s posId=%s",AppConfig.appKey, posId));
        // Each listener call made from these callbacks goes through runOnUiThread or the handler,
        // not directly.
        OsetUtils.postSignedJson(activity, "https://api.adservice.example/ad/sdk/sequence/v3/",
                jsonMap, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                                Logger.e("OSETVoicePacket", "网络请求失败 e=" + e.getMessage());
                                osetVoiceListener.onAdLoadError("S70001", "网络请求失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body is read once into a string and the response is closed
                            // before parsing.
                            final String httpResponse = response.body().string();
                            response.close();
                            Logger.d("OSETVoicePacket", "httpresponse " + httpResponse);
                            JSONObject jsonObject = new JSONObject(httpResponse);
                            final int code = jsonObject.optInt("code");
                            final String message = jsonObject.optString("message");
                            // Only code 1 counts as success; any other code is reported as "S"
                            // plus the code, so code 0 with message "x" gives onAdLoadError("S0",
                            // "x").
                            if (code == 1) {
                                // getJSONArray throws if "data" is missing or is not an array,
                                // which lands in the S71000 parse-failure branch.
                                adList = jsonObject.getJSONArray("data");
                                requestId = jsonObject.optString("requestId");
                                // 请求广告成功上传
                                OsetUtils.trackEvent("http://events.adservice.example/track/event/request_all", activity, requestId, OSETVoicePacket.this.posId, 2, "", userId);
                                if (adList == null || adList.length() == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            osetVoiceListener.onAdLoadError(TextBuilder.of("S").append(code).toString(), message);
                                            Logger.e("OSETVoicePacket", "show-onResponse data为空 code=" + code + " message=" + message);
                                        }
                                    });
                                } else {
                                    // handleMessage reads the adList field stored above, not
                                    // anything carried in the message.
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        osetVoiceListener.onAdLoadError(TextBuilder.of("S").append(code).toString(), message);
                                        Logger.e("OSETVoicePacket", "show-onResponse code=" + code + " message=" + message);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    osetVoiceListener.onAdLoadError("S71000", "解析失败");
                                    Logger.e("OSETVoicePacket", "show-onResponse code=S71000 message=解析失败");
                                }
                            });
                        }

                    }
                });

    }

    // 展示语音红包页
    public final void showYyhb(JSONArray array) {

        // Entries are scanned in order and the first "yyhb" entry with a non-empty key wins;
        // entries from other agencies, or with an empty key, are skipped.
        int itemCount = array.length();
        for (int i = 0; i < itemCount; i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            String advertisingAgency = jsonObject.optString("advertisingAgency");
            String key = jsonObject.optString("key");
            String token = jsonObject.optString("token");
            switch (advertisingAgency) {
                case "yyhb":
                    if (!TextUtils.isEmpty(key)) {
                        // 检测是否已经导入广告
                        try {
                            // Probes for the voice SDK class; if it is absent, onAdError is
                            // reported and the method returns without the S70002 fallback.
                            Class.forName("com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk");
                        } catch (Exception e) {
                            listener.onAdError("没有导入 xlx_voice_ad_number.aar");
                            Logger.d("OSETVoicePacket","showYYHB 没有导入 xlx_voice_ad_number.aar");
                            return;
                        }
                        if (yyhbSdk == null)
                            yyhbSdk = new VoiceRewardSdk();
                        Logger.d("OSETVoicePacket", String.format("showYYHB key=%s token=%s userId=%s requestId=%s osetPosId=%s", key, token, userId, requestId, posId));
                        yyhbSdk.initSdk(activity, key, token);
                        yyhbSdk.mediaUserId = userId;
                        yyhbSdk.showAd(activity, requestId, posId, listener, key);
                        return;
                    }
                    break;
            }
        }
        // Reached only when no entry matched, for example [{"advertisingAgency":"other"}] or a
        // "yyhb" entry whose key is empty.
        listener.onAdLoadError("S70002", "没有相关配置，请联系运营审核广告位");
    }

    // 主线程处理消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener == null)
                return;
            // isDestroyed exists only from API 17, so older versions check isFinishing alone; a
            // null or closing activity gives S70070.
            if (activity != null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing()) {
                showYyhb(adList);
            } else {
                listener.onAdLoadError("S70070", "activity已经被关闭");
                Logger.e("OSETVoicePacket","show-onResponse code=S70070 message=activity已经被关闭");
            }
        }
    };

}
