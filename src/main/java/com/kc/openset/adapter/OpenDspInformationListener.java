/*
 * Relays OpenDsp information-flow ad callbacks to the app's OSETInformationListener and to the
 * sequence's SDKItemLoadListener. Each callback moves to the activity's UI thread with
 * runOnUiThread. There it reports the event with adSlotId, requestId, posId and the loader's
 * platform and userId, then calls on. Views arriving in loadSuccess are tagged with their index,
 * and onClick builds its once-per-view key from that tag. So onClick relies on loadSuccess having
 * run for the clicked view.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;
import com.od.util.ODInformationListener;

import java.util.List;

public class OpenDspInformationListener implements ODInformationListener {
   public final Activity activity;
   public final OSETInformationListener userListener;
   public final DspAdLoader adLoader;
   public final SDKItemLoadListener itemListener;
   public final String adSlotId;
   public final String requestId;
   public final String posId;

   public OpenDspInformationListener(DspAdLoader adLoader, Activity activity, String adSlotId, String requestId, String posId, OSETInformationListener listener, SDKItemLoadListener sdkItemLoadListener) {
      this.adLoader = adLoader;
      this.activity = activity;
      this.adSlotId = adSlotId;
      this.requestId = requestId;
      this.posId = posId;
      this.userListener = listener;
      this.itemListener = sdkItemLoadListener;
   }

   @Override
   public void loadSuccess(final List<View> views) {
      Logger.debug("OpenDspSDK", "showInformation-loadSuccess");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", adSlotId, activity, requestId, posId, 5, adLoader.platform, adLoader.userId);

            for(int i = 0; i < views.size(); ++i) {
               // Tags are the index as text: three views get "0", "1" and "2", so the click keys
               // within one request differ per view.
               views.get(i).setTag(i + "");
            }

            // The app receives the same list it was given, now with tags set.
            userListener.loadSuccess(views);
         }
      });
   }

   @Override
   public void onError(final String code, final String message) {
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Errors go to a separate error-log endpoint with the network's code, and the app's
            // listener is not told.
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", adSlotId, activity, requestId, posId, 5, adLoader.platform, code + "", adLoader.userId);
            StringBuilder logText = TextBuilder.newBuilder("showInformation-onError 广告位id=");
            logText.append(adSlotId);
            logText.append("---code:S ");
            logText.append(code);
            logText.append("--message:");
            TextBuilder.appendAndLog(logText, message, "OpenDspSDK");
            // onerror tells the sequence this network failed, so it can move on to its next entry.
            itemListener.onerror();
         }
      });
   }

   @Override
   public void onShow(final View view) {
      Logger.debug("OpenDspSDK", "showInformation-onShow");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/imp", adSlotId, activity, requestId, posId, 5, adLoader.platform, adLoader.userId);
            // The impression is reported before the app hears onShow, so the report goes out even
            // if the app's callback throws.
            userListener.onShow(view);
         }
      });
   }

   @Override
   public void onClick(final View view) {
      Logger.debug("OpenDspSDK", "showInformation-onClick");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // the click of each ad view is reported only once
            if (OsetUtils.getAdxPref(activity, requestId + view.getTag().toString()).equals("")) {
               // The stored key is requestId plus the view's tag, e.g. request "r1" and tag "2"
               // give "r1" + "2". It stays in preferences, so a repeat click in the same request
               // is not tracked again. A view without a tag throws here.
               OsetUtils.saveAdxString(activity, requestId + view.getTag().toString(), "aa");
               OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/click", adSlotId, activity, requestId, posId, 5, adLoader.platform, adLoader.userId);
            }

            // The app hears every click, repeats included; only the report is limited to once per
            // view.
            userListener.onClick(view);
         }
      });
   }

   @Override
   public void onClose(final View view) {
      Logger.debug("OpenDspSDK", "showInformation-onClose");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Close is reported and forwarded without any check, so each close the SDK sends is
            // counted.
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/close", adSlotId, activity, requestId, posId, 5, adLoader.platform, adLoader.userId);
            userListener.onClose(view);
         }
      });
   }
}
