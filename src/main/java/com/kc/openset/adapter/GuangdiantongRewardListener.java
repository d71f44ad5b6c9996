/*
 * Receives reward-video callbacks from the Tencent ad SDK for one cached load request. It turns
 * them into tracking events, server reports and calls on adWrapper.rewardListener. The load result
 * goes to loadListener straight on the SDK callback thread. Most playback callbacks are posted to
 * adWrapper.handler before they are tracked and passed on. The one-element loaded array is set in
 * onADLoad and read in onError: before a load it means the load failed (loadListener.onFail), and
 * after it playback failed (listener onError). Closing calls destroyRewardCache once the close has
 * been tracked and reported.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GuangdiantongRewardListener implements RewardVideoADListener {
    public final TencentSdk adWrapper;
    /**
     * A one-element array, so the flag written here is seen through the same array reference the
     * caller passed in.
     */
    public final boolean[] loaded;
    public final String posId;
    public final Context context;
    public final String cacheKey;
    public final String appId;
    public final AdLoadCacheListener loadListener;
    /**
     * When true, each exposure also sends an init report to the reward init endpoint before the
     * listener hears of the video start.
     */
    public final boolean needsInit;

    public GuangdiantongRewardListener(TencentSdk adWrapper, boolean[] loaded, String posId, Context context, String cacheKey, String appId, AdLoadCacheListener loadListener, boolean needsInit) {
        this.adWrapper = adWrapper;
        this.loaded = loaded;
        this.posId = posId;
        this.context = context;
        this.cacheKey = cacheKey;
        this.appId = appId;
        this.loadListener = loadListener;
        this.needsInit = needsInit;
    }

    @Override
    public void onADClick() {
        Logger.debug("TencentSDK", "showRewardVideo-onADClick-cache");
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                // The click is tracked whether or not a listener is set; a null rewardListener
                // only skips the notification.
                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/click", posId, context, cacheKey, appId, 4, "guangdiantong", adWrapper.userId);
                if (adWrapper.rewardListener != null) {
                    adWrapper.rewardListener.onClick();
                }
            }
        });
    }

    @Override
    public void onADClose() {
        Logger.debug("TencentSDK", "showRewardVideo-onADClose-cache");
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/close", posId, context, cacheKey, appId, 4, "guangdiantong", adWrapper.userId);
                if (adWrapper.rewardListener != null) {
                    // The listener gets the salted MD5 of cacheKey, not the raw key.
                    adWrapper.rewardListener.onClose(OsetUtils.md5WithSalt(cacheKey));
                }
                // Runs after the close is tracked and reported, and runs even when no listener is
                // set.
                adWrapper.destroyRewardCache();
            }
        });
    }

    @Override
    public void onADExpose() {
        Logger.debug("TencentSDK", "showRewardVideo-onADExpose-cache");
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/imp", posId, context, cacheKey, appId, 4, "guangdiantong", adWrapper.userId);
                if (needsInit) {
                    OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.adserver.example/reward/ad/init", cacheKey, AppConfig.appKey, appId, adWrapper.userId);
                }
                if (adWrapper.rewardListener != null) {
                    adWrapper.rewardListener.onVideoStart();
                }
            }
        });

    }

    @Override
    public void onADLoad() {
        Logger.debug("TencentSDK", "showRewardVideo-onADLoad-cache");
        // Set before onSuccess, so any onError that arrives later takes the playback-error branch
        // instead of failing the load.
        loaded[0] = true;
        OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/request_success", posId, context, cacheKey, appId, 4, "guangdiantong", adWrapper.userId);
        // Not posted to the handler, so loadListener is called on the SDK callback thread. It
        // receives whatever adWrapper.rewardVideoAd holds at this moment.
        loadListener.onSuccess(adWrapper, adWrapper.rewardVideoAd, "guangdiantong", cacheKey, posId);
    }

    @Override
    public void onADShow() {
        Logger.debug("TencentSDK", "showRewardVideo-onADShow-cache");
        // Unlike the other playback callbacks, onShow is called directly on the SDK thread with no
        // tracking event.
        if (adWrapper.rewardListener != null) {
            adWrapper.rewardListener.onShow();
        }
    }

    @Override
    public void onError(AdError adError) {
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                // The numeric error code is tracked as a string via concatenation with an empty
                // string.
                OsetUtils.trackEventFull("http://track.adserver.example/error/log", posId, context, cacheKey, appId, 4, "guangdiantong", adError.getErrorCode() + "", adWrapper.userId);
                Logger.error("TencentSDK", TextBuilder.newBuilder("showRewardVideo-onError-cache 广告位id=").append(posId).append("---code:A ").append(adError.getErrorCode()).append("---message:").append(adError.getErrorMsg()).toString());
                // once loaded, an error means playback failed; otherwise the load failed
                if (loaded[0]) {
                    if (adWrapper.rewardListener != null) {
                        // Playback failures use the fixed code S70004, and the message carries the
                        // SDK's code and text.
                        adWrapper.rewardListener.onError("S70004", String.format("%s code=%s message=%s", "视频播放错误", adError.getErrorCode(), adError.getErrorMsg()));
                    }
                } else {
                    loadListener.onFail(cacheKey, posId);
                }
            }
        });
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Logger.debug("TencentSDK", TextBuilder.newBuilder("showRewardVideo-onReward-cache key=").append(OsetUtils.md5WithSalt(cacheKey)).toString());
        // The server-side reward report is sent only when serviceReward is set. It is sent on the
        // callback thread before the listener is notified.
        if (adWrapper.serviceReward) {
            OsetUtils.reportRewardCallback(context.getApplicationContext(), adWrapper.userId, cacheKey, AppConfig.appKey, appId);
        }
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                if (adWrapper.rewardListener != null) {
                    adWrapper.rewardListener.onReward(OsetUtils.md5WithSalt(cacheKey));
                }
                // The reward is tracked after the listener is notified, the reverse of the click
                // and close order.
                OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/reward", posId, context, cacheKey, appId, 4, "guangdiantong", adWrapper.userId);
            }
        });
    }

    @Override
    public void onVideoCached() {
        // Only logged; caching triggers no tracking or listener call.
        Logger.debug("TencentSDK", "showRewardVideo-onVideoCached-cache");
    }

    @Override
    public void onVideoComplete() {
        Logger.debug("TencentSDK", "showRewardVideo-onVideoComplete-cache");
        // Completion notifies onVideoEnd with the hashed key and sends no tracking event.
        adWrapper.handler.post(new Runnable() {
            @Override
            public void run() {
                if (adWrapper.rewardListener != null) {
                    adWrapper.rewardListener.onVideoEnd(OsetUtils.md5WithSalt(cacheKey));
                }
            }
        });

    }

}
