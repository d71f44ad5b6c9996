/*
 * Relays RTA splash events. Show, click and close go straight to the app's OSETListener after a
 * debug log. An error is reported to the SDK item listener first and is then logged with the slot
 * id, code and message.
 */
package com.kc.openset.adapter;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.sdk.rta.RTAListener;
import com.kc.openset.strings.TextBuilder;

public class RtaSplashListener implements RTAListener {
   public final OSETListener userListener;
   public final SDKItemLoadListener itemListener;
   public final String slotId;

   public RtaSplashListener(RtaLoader rtaLoader, OSETListener listener, SDKItemLoadListener sdkItemLoadListener, String slotId) {
      this.userListener = listener;
      this.itemListener = sdkItemLoadListener;
      this.slotId = slotId;
   }

   @Override
   public void onShow() {
      Logger.debug("RTASDK", "showSplash-onShow");
      this.userListener.onShow();
   }

   @Override
   public void onClick() {
      Logger.debug("RTASDK", "showSplash-onClick");
      this.userListener.onClick();
   }

   @Override
   public void onClose() {
      Logger.debug("RTASDK", "showSplash-onClose");
      this.userListener.onClose();
   }

   @Override
   public void onError(String code, String message) {
      // Only the item listener hears of errors; the app listener gets no error call here.
      this.itemListener.onerror();
      StringBuilder logText = new StringBuilder();
      logText.append("showSplash-onError 广告位id=");
      logText.append(this.slotId);
      logText.append("---code:R ");
      logText.append(code);
      logText.append("---message:");
      TextBuilder.appendAndLog(logText, message, "RTASDK");
   }
}
