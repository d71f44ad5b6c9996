/*
 * Bridges an OpenDsp rewarded video that was loaded for caching to the adapter's tracking and to
 * the app's video listener. Most callbacks post to adLoader.handler, so tracking and listener
 * calls run on that handler's thread. onVideoSkip and the reward-callback report in onVideoEnd run
 * on the calling thread instead. The app listener is not captured here; it is read from
 * adLoader.videoListener when each event runs, so it can be attached after loading. A load hands
 * the ad to the cache listener, a failure calls its onFail, and a close calls the loader's
 * destroyRewardCache.
 */
package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;
import com.od.util.ODVideoListener;

public class RewardCacheListener implements ODVideoListener {
   public final Context context;
   public final String requestId;
   public final DspAdLoader adLoader;
   /**
    * When true, a show also reports an init callback to the reward init endpoint before the
    * impression is tracked.
    */
   public final boolean initOnShow;
   public final String adSlotId;
   public final AdLoadCacheListener cacheListener;
   public final String posId;

   public RewardCacheListener(DspAdLoader adLoader, String requestId, Context context, String posId, String adSlotId, AdLoadCacheListener cacheListener, boolean initOnShow) {
      this.adLoader = adLoader;
      this.requestId = requestId;
      this.context = context;
      this.posId = posId;
      this.adSlotId = adSlotId;
      this.cacheListener = cacheListener;
      this.initOnShow = initOnShow;
   }

   @Override
   public void onLoad() {
      Logger.debug("OpenDspSDK", "showReward-onLoad-cache");
      // The load success is tracked before the cache listener hears of it, and the ad handed over
      // is whatever adLoader.rewardVideo holds when the runnable runs, not when onLoad fired.
      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
            cacheListener.onSuccess(adLoader, adLoader.rewardVideo, "opendsp", requestId, adSlotId);
         }
      });
   }

   @Override
   public void onShow() {
      Logger.debug("OpenDspSDK", "showReward-onShow-cache");
      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            if (initOnShow) {
               OsetUtils.reportInitCallback(context.getApplicationContext(), "https://api.adsdk.example/reward/ad/init", requestId, AppConfig.appKey, posId, adLoader.userId);
            }

            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/imp", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
            // The listener is read into a local so that the null check and the onShow call see the
            // same listener.
            OSETVideoListener videoListener = adLoader.videoListener;
            if (videoListener != null) {
               videoListener.onShow();
               adLoader.videoListener.onVideoStart();
            }

         }
      });
   }

   @Override
   public void onClick() {
      Logger.debug("OpenDspSDK", "showReward-onClick-cache");
      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/click", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
            OSETVideoListener videoListener = adLoader.videoListener;
            if (videoListener != null) {
               videoListener.onClick();
            }

         }
      });
   }

   @Override
   public void onNo(final int code, final String message) {
      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            // The int code is turned into a string for the error log, while the readable log line
            // below also carries the message.
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", adSlotId, context, requestId, posId, 4, adLoader.platform, TextBuilder.appendToString(new StringBuilder(), code, ""), adLoader.userId);
            StringBuilder logText = TextBuilder.newBuilder("showReward-onNo-cache 广告位id=");
            logText.append(adSlotId);
            logText.append("---code:S ");
            logText.append(code);
            logText.append("---message:");
            TextBuilder.appendAndLog(logText, message, "OpenDspSDK");
            // The failure is reported under the same requestId and adSlotId that a successful load
            // passes to onSuccess.
            cacheListener.onFail(requestId, adSlotId);
         }
      });
   }

   @Override
   public void onClose() {
      Logger.debug("OpenDspSDK", "showReward-onClose-cache");
      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/close", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
            OSETVideoListener videoListener = adLoader.videoListener;
            if (videoListener != null) {
               // The app receives the salted MD5 of requestId rather than the raw id. onReward and
               // onVideoEnd use the same value, so the app can match the events.
               videoListener.onClose(OsetUtils.md5WithSalt(requestId));
            }

            // This is called after the listener is told of the close, in the same handler turn.
            adLoader.destroyRewardCache();
         }
      });
   }

   @Override
   public void onVideoEnd() {
      StringBuilder logText = TextBuilder.newBuilder("showReward-onVideoEnd-cache key=");
      logText.append(OsetUtils.md5WithSalt(this.requestId));
      Logger.debug("OpenDspSDK", logText.toString());
      // The server-side reward callback is sent only when the loader enables it, and it is sent
      // straight away rather than through the handler.
      if (this.adLoader.rewardCallbackEnabled) {
         OsetUtils.reportRewardCallback(this.context.getApplicationContext(), this.adLoader.userId, this.requestId, AppConfig.appKey, this.posId);
      }

      this.adLoader.handler.post(new Runnable() {
         @Override
         public void run() {
            OSETVideoListener videoListener = adLoader.videoListener;
            if (videoListener != null) {
               // onReward is delivered before onVideoEnd, and the reward event is tracked after
               // both, whether or not a listener is set.
               videoListener.onReward(OsetUtils.md5WithSalt(requestId));
               adLoader.videoListener.onVideoEnd(OsetUtils.md5WithSalt(requestId));
            }

            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/reward", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
         }
      });
   }

   @Override
   public void onVideoSkip() {
      Logger.debug("OpenDspSDK", "showReward-onVideoSkip-cache");
      // Skips are only logged and tracked; the app listener is not told.
      OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/skip", adSlotId, context, requestId, posId, 4, adLoader.platform, adLoader.userId);
   }
}
