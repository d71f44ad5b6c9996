/*
 * Receives load callbacks for a GroMore rewarded video and turns them into tracking calls and
 * cache notifications. The constructor captures the loader and the request's identifiers. The load
 * callback only logs. The cached and failed callbacks post their work to the loader's main-thread
 * handler. On cache, a request-success event is tracked, the loader's reward setup runs, and then
 * the cache listener receives the loader's current rewardAd. On failure, an error log carrying the
 * code is sent and the cache listener's onFail is called.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

public class GroMoreRewardLoadListener implements GMRewardedAdLoadCallback {
   public final GroMoreAdLoader loader;
   public final String slotId;
   public final Activity activity;
   public final String requestId;
   public final String posId;
   public final AdLoadCacheListener cacheListener;
   /**
    * Not used by this listener itself; it is passed unchanged to loader.loadReward once the ad is
    * cached.
    */
   public final boolean verify;

   public GroMoreRewardLoadListener(GroMoreAdLoader adLoader, String slotId, Activity activity, String requestId, String posId, AdLoadCacheListener cacheListener, boolean verify) {
      this.loader = adLoader;
      this.slotId = slotId;
      this.activity = activity;
      this.requestId = requestId;
      this.posId = posId;
      this.cacheListener = cacheListener;
      this.verify = verify;
   }

   @Override
   public void onRewardVideoAdLoad() {
      Logger.debug("GroMoreSDK", "showRewardVideo-onRewardVideoAdLoad");
   }

   /**
    * The post moves tracking, loadReward and the cache hand-off onto the loader's main-thread
    * handler, and they run there in that order.
    */
   @Override
   public void onRewardVideoCached() {
      Logger.debug("GroMoreSDK", "showRewardVideo-onRewardVideoCached");
      this.loader.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", slotId, activity, requestId, posId, 4, "gromore", loader.userId);
            loader.loadReward(activity, verify, requestId, posId, loader.rewardAd, slotId);
            // The cache is keyed by requestId here, and onFail below uses the same key.
            cacheListener.onSuccess(loader, loader.rewardAd, "gromore", requestId, slotId);
         }
      });
   }

   @Override
   public void onRewardVideoLoadFail(final AdError adError) {
      this.loader.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            // The numeric error code becomes a string by appending it and an empty string to a
            // fresh builder.
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", slotId, activity, requestId, posId, 4, "gromore", TextBuilder.appendToString(new StringBuilder(), adError.code, ""), loader.userId);
            StringBuilder logText = TextBuilder.newBuilder("showRewardVideo-onRewardVideoLoadFail 广告位id=");
            logText.append(slotId);
            logText.append("---code:G ");
            logText.append(adError.code);
            logText.append("---message:B");
            TextBuilder.appendAndLog(logText, adError.message, "GroMoreSDK");
            cacheListener.onFail(requestId, slotId);
         }
      });
   }
}
