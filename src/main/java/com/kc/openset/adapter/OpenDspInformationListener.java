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

/**
 * Adapts native information-flow callbacks. Each one is moved onto the activity's UI thread before
 * tracking and before the user listener is called.
 */
public class OpenDspInformationListener implements ODInformationListener {
   public final Activity activity;
   public final OSETInformationListener userListener;
   public final DspAdLoader adLoader;
   public final SDKItemLoadListener itemListener;
   public final String adSlotId;
   public final String sessionId;
   public final String token;

   public OpenDspInformationListener(DspAdLoader adLoader, Activity activity, String adSlotId, String sessionId, String token, OSETInformationListener listener, SDKItemLoadListener sdkItemLoadListener) {
      this.adLoader = adLoader;
      this.activity = activity;
      this.adSlotId = adSlotId;
      this.sessionId = sessionId;
      this.token = token;
      this.userListener = listener;
      this.itemListener = sdkItemLoadListener;
   }

   @Override
   public void loadSuccess(final List<View> views) {
      Logger.debug("OpenDspSDK", "showInformation-loadSuccess");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            String slotId = OpenDspInformationListener.this.adSlotId;
            Activity currentActivity = OpenDspInformationListener.this.activity;
            String session = OpenDspInformationListener.this.sessionId;
            String tokenValue = OpenDspInformationListener.this.token;
            DspAdLoader loader = OpenDspInformationListener.this.adLoader;
            // Here sessionId and token fill the request-id and session arguments of the tracker,
            // in the reverse of the reward listener's order.
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", slotId, currentActivity, session, tokenValue, 5, loader.platform, loader.userId);

            // Each view is tagged with its index as a string, e.g. "0", "1", "2"; onClick relies
            // on this tag to dedupe clicks.
            for(int i = 0; i < views.size(); ++i) {
               views.get(i).setTag(i + "");
            }

            // userListener is not null-checked here, unlike in the other adapters.
            OpenDspInformationListener.this.userListener.loadSuccess(views);
         }
      });
   }

   @Override
   public void onError(final String code, final String message) {
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            String slotId = OpenDspInformationListener.this.adSlotId;
            Activity currentActivity = OpenDspInformationListener.this.activity;
            String session = OpenDspInformationListener.this.sessionId;
            String tokenValue = OpenDspInformationListener.this.token;
            DspAdLoader loader = OpenDspInformationListener.this.adLoader;
            OsetUtils.sendTrackLog("https://track.adsdk.example/error/log", slotId, currentActivity, session, tokenValue, 5, loader.platform, code + "", OpenDspInformationListener.this.adLoader.userId);
            StringBuilder logText = TextBuilder.newBuilder("showInformation-onError 广告位id=");
            logText.append(OpenDspInformationListener.this.adSlotId);
            logText.append("---code:S ");
            logText.append(code);
            logText.append("--message:");
            TextBuilder.appendAndLog(logText, message, "OpenDspSDK");
            // Errors are reported to the item listener, not the user listener, so the caller can
            // move on to the next source.
            OpenDspInformationListener.this.itemListener.onerror();
         }
      });
   }

   @Override
   public void onShow(final View view) {
      Logger.debug("OpenDspSDK", "showInformation-onShow");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            String slotId = OpenDspInformationListener.this.adSlotId;
            Activity currentActivity = OpenDspInformationListener.this.activity;
            String session = OpenDspInformationListener.this.sessionId;
            String tokenValue = OpenDspInformationListener.this.token;
            DspAdLoader loader = OpenDspInformationListener.this.adLoader;
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/imp", slotId, currentActivity, session, tokenValue, 5, loader.platform, loader.userId);
            OpenDspInformationListener.this.userListener.onShow(view);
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
            if (OsetUtils.getAdxPref(OpenDspInformationListener.this.activity, OpenDspInformationListener.this.sessionId + view.getTag().toString()).equals("")) {
               // The stored key is sessionId plus the view's tag, e.g. session "s1" and tag "2"
               // give "s1" + "2". It stays in preferences, so a repeat click in the same session
               // is not tracked again. A view without a tag throws here.
               OsetUtils.saveAdxString(OpenDspInformationListener.this.activity, OpenDspInformationListener.this.sessionId + view.getTag().toString(), "aa");
               String slotId = OpenDspInformationListener.this.adSlotId;
               Activity currentActivity = OpenDspInformationListener.this.activity;
               String session = OpenDspInformationListener.this.sessionId;
               String tokenValue = OpenDspInformationListener.this.token;
               DspAdLoader loader = OpenDspInformationListener.this.adLoader;
               OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/click", slotId, currentActivity, session, tokenValue, 5, loader.platform, loader.userId);
            }

            // The user is notified of every click, including ones that were not tracked.
            OpenDspInformationListener.this.userListener.onClick(view);
         }
      });
   }

   @Override
   public void onClose(final View view) {
      Logger.debug("OpenDspSDK", "showInformation-onClose");
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            String slotId = OpenDspInformationListener.this.adSlotId;
            Activity currentActivity = OpenDspInformationListener.this.activity;
            String session = OpenDspInformationListener.this.sessionId;
            String tokenValue = OpenDspInformationListener.this.token;
            DspAdLoader loader = OpenDspInformationListener.this.adLoader;
            OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/close", slotId, currentActivity, session, tokenValue, 5, loader.platform, loader.userId);
            OpenDspInformationListener.this.userListener.onClose(view);
         }
      });
   }
}
