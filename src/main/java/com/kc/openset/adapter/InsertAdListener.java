/*
 * Forwards interstitial events from the fp SDK to the app's OSETListener after logging and
 * tracking each one. Every event posts to a tracking endpoint with the holder's placementId and
 * userId, the adSlotId and sessionId, type code 2 and platform name fp. The user listener is
 * optional.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.fpinsert.FPInsertlistener;
import com.kc.openset.track.OsetUtils;

public class InsertAdListener implements FPInsertlistener {
   public final AdRequestInfo adHolder;
   public final String adSlotId;
   public final Activity activity;
   public final String sessionId;
   public final OSETListener userListener;

   /**
    * The parameter order differs from the field order: activity comes before adSlotId.
    */
   public InsertAdListener(AdRequestInfo adHolder, Activity activity, String adSlotId, String sessionId, OSETListener userListener) {
      this.adHolder = adHolder;
      this.activity = activity;
      this.adSlotId = adSlotId;
      this.sessionId = sessionId;
      this.userListener = userListener;
   }

   @Override
   public void onShow() {
      Logger.debug("FPSDK", "showInsert-onShow");
      // A show counts as both a successful request and an impression, so two events are tracked
      // before the app is told.
      OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/request_success", adHolder.placementId, activity, adSlotId, sessionId, 2, "fp", adHolder.userId);
      OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/imp", adHolder.placementId, activity, adSlotId, sessionId, 2, "fp", adHolder.userId);
      // Tracking still happens when no user listener was supplied; only the forwarding is skipped.
      if (userListener != null) {
         userListener.onShow();
      }

   }

   @Override
   public void onClick() {
      Logger.debug("FPSDK", "showInsert-onClick");
      OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/click", adHolder.placementId, activity, adSlotId, sessionId, 2, "fp", adHolder.userId);
      if (userListener != null) {
         userListener.onClick();
      }

   }

   /**
    * A close is tracked and forwarded only; nothing is released here.
    */
   @Override
   public void onClose() {
      Logger.debug("FPSDK", "showInsert-onClose");
      OsetUtils.trackEventWithAd("https://track.adsdk.example/track/event/close", adHolder.placementId, activity, adSlotId, sessionId, 2, "fp", adHolder.userId);
      if (userListener != null) {
         userListener.onClose();
      }

   }
}
