/*
 * Handles the Kuaishou SDK reply to one reward-video load that races a CountDownTimer. Each load
 * callback first checks the shared timedOut flag and drops the reply if it is set; otherwise it
 * cancels the timer. On a non-empty list, the first ad gets an interaction listener before it goes
 * to loadListener.onSuccess. That listener maps playback events to tracking, server reports and
 * owner.videoListener calls, most of them posted to owner.mainHandler. An error or an empty reply
 * is tracked and reported through loadListener.onFail on the main handler. Closing calls
 * owner.destroyRewardCache after the close is reported.
 */
package com.kc.openset.adapter;

import android.content.Context;
import android.os.CountDownTimer;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KuaishouRewardListener implements KsLoadManager.RewardVideoAdListener {
    public final KsAdapter owner;
    /**
     * A one-element array read but never written here; when it holds true, both load callbacks log
     * and return with no further effect.
     */
    public final boolean[] timedOut;
    /**
     * Cancelled as soon as a reply arrives in time, so its onFinish does not also run for this
     * request.
     */
    public final CountDownTimer timeoutTimer;
    public final String posId;
    public final Context context;
    public final String cacheKey;
    public final String appId;
    public final AdLoadCacheListener loadListener;
    /**
     * When true, the start of video playback also sends an init report before the impression is
     * tracked.
     */
    public final boolean needsInit;

    public KuaishouRewardListener(KsAdapter owner, boolean[] timedOut, CountDownTimer timeoutTimer, String posId, Context context, String cacheKey, String appId, AdLoadCacheListener loadListener, boolean needsInit) {
        this.owner = owner;
        this.timedOut = timedOut;
        this.timeoutTimer = timeoutTimer;
        this.posId = posId;
        this.context = context;
        this.cacheKey = cacheKey;
        this.appId = appId;
        this.loadListener = loadListener;
        this.needsInit = needsInit;
    }

    public void onError(int code, String message) {
        // the flag is set once the request has timed out
        if (timedOut[0]) {
            Logger.info("KSSDK", "showRewardVideo-onError 请求快手广告已超时 code =" + code + " message=" + message);
            return;
        }
        // Cancelled before the failure is posted, so a slow main thread cannot let the timer fire
        // in the meantime.
        timeoutTimer.cancel();
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The int code is appended with an empty suffix to form the tracked error string;
                // for example, code 5 is tracked as "5".
                OsetUtils.trackEventFull("http://track.adserver.example/error/log", posId, context, cacheKey, appId, 4, "kuaishou", TextBuilder.appendToString(new StringBuilder(), code, ""), owner.userId);
                TextBuilder.appendAndLog(TextBuilder.newBuilder("showRewardVideo-onError-cache 广告位id=").append(posId).append("---code:K").append(code).append("---code:message:"), message, "KSSDK");
                // Reports the load as failed for this cacheKey and posId, on the main thread.
                loadListener.onFail(cacheKey, posId);
            }
        });
    }

    /**
     * A null list and an empty list both fall through to the failure path at the end. Ads after
     * index 0 are ignored.
     */
    public void onRewardVideoAdLoad(final List<KsRewardVideoAd> list) {
        if (timedOut[0]) {
            Logger.info("KSSDK", "showRewardVideo-onError 请求快手广告已超时");
            return;
        }
        timeoutTimer.cancel();
        Logger.info("KSSDK", "showRewardVideo-onRewardVideoAdLoad-cache adList=" + list);
        if (list != null && list.size() > 0) {
            Logger.error("KSSDK", "showRewardVideo-onRewardVideoAdLoad-cache-1-oset-reward");
            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/request_success", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
            KsRewardVideoAd ksRewardVideoAd = list.get(0);
            // Attached before the ad reaches loadListener, so the interaction callbacks are wired
            // in whenever the ad is later shown.
            ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                public void onAdClicked() {
                    Logger.debug("KSSDK", "showRewardVideo-onAdClicked-cache");
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/click", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
                            if (owner.videoListener != null) {
                                owner.videoListener.onClick();
                            }
                        }
                    });
                }

                // Extra reward verification is only logged and triggers no reward report or
                // listener call.
                public void onExtraRewardVerify(int extraRewardType) {
                    Logger.info("KSSDK", "showRewardVideo-onExtraRewardVerify-cache i" + extraRewardType);
                }

                public void onPageDismiss() {
                    Logger.debug("KSSDK", "showRewardVideo-onPageDismiss-cache");
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/close", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
                            if (owner.videoListener != null) {
                                // The listener gets the salted MD5 of cacheKey. destroyRewardCache
                                // runs afterwards, whether or not a listener is set.
                                owner.videoListener.onClose(OsetUtils.md5WithSalt(cacheKey));
                            }
                            owner.destroyRewardCache();
                        }
                    });
                }

                public void onRewardStepVerify(int stepType, int stepStatus) {
                    // Step verification is only logged; only onRewardVerify grants the reward.
                    Logger.info("KSSDK", "showRewardVideo-onRewardStepVerify-cache i=" + stepType + " i1=" + stepStatus);
                }

                public void onRewardVerify() {
                    Logger.info("KSSDK", TextBuilder.newBuilder("showRewardVideo-onRewardVerify-cache key=").append(OsetUtils.md5WithSalt(cacheKey)).toString());
                    // The server-side report is sent only when owner.serviceReward is true, on the
                    // SDK thread, ahead of the posted listener call.
                    if (owner.serviceReward) {
                        Logger.info("KSSDK", "showRewardVideo-onRewardVerify-cache 服务器验证");
                        OsetUtils.reportRewardCallback(context.getApplicationContext(), owner.userId, cacheKey, AppConfig.appKey, appId);
                    }
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (owner.videoListener != null) {
                                owner.videoListener.onReward(OsetUtils.md5WithSalt(cacheKey));
                            }
                            // The reward is tracked after the listener call, so a listener that
                            // throws on the main thread would stop the tracking.
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/reward", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
                        }
                    });
                }

                public void onVideoPlayEnd() {
                    Logger.info("KSSDK", "showRewardVideo-onVideoPlayEnd-cache-1 oset-reward");
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (owner.videoListener != null) {
                                // Playback end only notifies onVideoEnd; no tracking event is sent
                                // for it.
                                owner.videoListener.onVideoEnd(OsetUtils.md5WithSalt(cacheKey));
                            }
                        }
                    });
                    Logger.info("KSSDK", "showRewardVideo-onVideoPlayEnd-cache-2 oset-reward");
                }

                public void onVideoPlayError(final int code, final int extraCode) {
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both codes are joined with a space for tracking; for example, code 2
                            // and extraCode 7 are tracked as "2 7".
                            OsetUtils.trackEventFull("http://track.adserver.example/error/log", posId, context, cacheKey, appId, 4, "kuaishou", code + " " + extraCode, owner.userId);
                            Logger.error("KSSDK", TextBuilder.newBuilder("showRewardVideo-onVideoPlayError-cache 广告位id=").append(posId).append("---code:K").append(code).append("---code:message:").append(extraCode).toString());
                            if (owner.videoListener != null) {
                                // The listener gets the fixed code S70004 and a fixed message,
                                // without the SDK codes.
                                owner.videoListener.onError("S70004", "视频播放错误");
                            }
                        }
                    });
                }

                public void onVideoPlayStart() {
                    Logger.info("KSSDK", "showRewardVideo-onVideoPlayStart-cache");
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (needsInit) {
                                // The init report comes before impression tracking and the
                                // listener calls within the same posted task.
                                OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.adserver.example/reward/ad/init", cacheKey, AppConfig.appKey, appId, owner.userId);
                            }
                            OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/imp", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
                            if (owner.videoListener != null) {
                                // onShow and onVideoStart are fired together at playback start,
                                // back to back, when a listener is set.
                                owner.videoListener.onShow();
                                owner.videoListener.onVideoStart();
                            }
                        }
                    });
                }

                public void onVideoSkipToEnd(long skipTime) {
                    Logger.info("KSSDK", "showRewardVideo-onVideoSkipToEnd-cache");
                    // The skip is tracked directly on the SDK thread, and no listener method is
                    // called for it.
                    OsetUtils.trackEventWithAd("http://track.adserver.example/track/event/skip", posId, context, cacheKey, appId, 4, "kuaishou", owner.userId);
                }
            });
            Logger.info("KSSDK", "showRewardVideo-onRewardVideoAdLoad 非超时数据");
            // Called on the SDK callback thread, not posted. The return below keeps a successful
            // load from reaching the failure path.
            loadListener.onSuccess(owner, ksRewardVideoAd, "kuaishou", cacheKey, posId);
            Logger.info("KSSDK", "showRewardVideo-onRewardVideoAdLoad-cache-2 oset-reward");
            return;
        }
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The empty-reply failure is tracked with a fixed error string in place of a
                // numeric code.
                OsetUtils.trackEventFull("http://track.adserver.example/error/log", posId, context, cacheKey, appId, 4, "kuaishou", "ks_shuju_null", owner.userId);
                Logger.error("showRewardVideoError", TextBuilder.newBuilder("广告位id=").append(posId).append("---code:K---code:message:数据为空").toString());
                // The same failure report as onError, so callers cannot tell an empty reply from
                // an SDK error by this call alone.
                loadListener.onFail(cacheKey, posId);
            }
        });
    }

    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
    }
}
