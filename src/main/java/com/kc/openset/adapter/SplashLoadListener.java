/*
 * Handles GroMore splash load results for one request. On success it checks that the activity is
 * still alive and that the loader holds a splash ad. It then tracks a request success, clears the
 * container, shows the ad in it and calls loader.loadSplash with the same ad and listener. Any
 * failed check, load failure or timeout ends in the item listener's onerror, so the caller can
 * move on. The failure and timeout paths are posted to the loader's main handler and also send an
 * error log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

public class SplashLoadListener implements GMSplashAdLoadCallback {
   public final GroMoreAdLoader loader;
   public final String slotId;
   public final Activity activity;
   public final String requestId;
   public final String posId;
   public final OSETListener userListener;
   public final ViewGroup container;
   public final SDKItemLoadListener itemListener;

   public SplashLoadListener(GroMoreAdLoader adLoader, String adslotId, Activity activity, String requestId, String posId, SDKItemLoadListener sdkItemloadListener, ViewGroup container, OSETListener userListener) {
      this.loader = adLoader;
      this.slotId = adslotId;
      this.activity = activity;
      this.requestId = requestId;
      this.posId = posId;
      this.itemListener = sdkItemloadListener;
      this.container = container;
      this.userListener = userListener;
   }

   @Override
   public void onSplashAdLoadSuccess() {
      Logger.info("GroMoreSDK", "bindSplashListener-onSplashAdLoadSuccess");
      // isDestroyed exists only from API 17, so older devices skip that check and rely on
      // isFinishing alone.
      if (activity != null && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && !activity.isFinishing()) {
         // The SDK can report success while the loader holds no ad object; that case is treated
         // like a failure.
         if (this.loader.splashAd == null) {
            Logger.info("GroMoreSDK", "bindSplashListener-onSplashAdLoadSuccess---code:G 70041---message:B穿山甲获取的ad为null");
            SDKItemLoadListener listener = this.itemListener;
            if (listener != null) {
               listener.onerror();
            }

            return;
         }

         OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", this.slotId, this.activity.getApplicationContext(), this.requestId, this.posId, 0, "gromore", this.loader.userId);
         // Clearing the container first leaves the splash as its only child.
         this.container.removeAllViews();
         this.loader.splashAd.showAd(this.container);
         // This runs after showAd, with the same ad, the request ids and the app's listener.
         loader.loadSplash(activity, posId, requestId, loader.splashAd, userListener, slotId);
         return;
      }

      // This is reached when the activity is null, destroyed or finishing; the ad is not shown.
      SDKItemLoadListener listener = this.itemListener;
      if (listener != null) {
         listener.onerror();
      }

      Logger.info("GroMoreSDK", "bindSplashListener-onSplashAdLoadSuccess---activity已销毁");
   }

   @Override
   public void onSplashAdLoadFail(final AdError adError) {
      this.loader.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", slotId, activity.getApplicationContext(), requestId, posId, 0, "gromore", TextBuilder.appendToString(new StringBuilder(), adError.code, ""), loader.userId);
            StringBuilder logText = TextBuilder.newBuilder("bindSplashListener-onSplashAdLoadFail---广告位id=");
            logText.append(slotId);
            logText.append("---code:G ");
            logText.append(adError.code);
            logText.append("---message:B");
            TextBuilder.appendAndLog(logText, adError.message, "GroMoreSDK");
            SDKItemLoadListener listener = SplashLoadListener.this.itemListener;
            if (listener != null) {
               listener.onerror();
            }

         }
      });
   }

   @Override
   public void onAdLoadTimeout() {
      this.loader.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            // A timeout carries no SDK error code, so a fixed string is logged in place of the
            // code.
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", slotId, activity.getApplicationContext(), requestId, posId, 0, "gromore", "chaoshi", loader.userId);
            Logger.info("GroMoreSDK", "showSplash-onAdLoadTimeout---code:G 70040---message:B穿山甲加载超时");
            itemListener.onerror();
         }
      });
   }
}
