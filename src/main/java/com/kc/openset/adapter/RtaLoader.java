/*
 * Starts an RTA splash request by posting the app key, slot id and device IMEI as JSON to the RTA
 * endpoint with OkHttp. The call is enqueued, so loadRta returns at once. The response goes to a
 * RequestCallback holding a SplashRequest, which carries the activity, the container and an
 * RtaSplashListener wrapping the caller's listeners.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.rta.RequestCallback;
import com.kc.openset.rta.SplashRequest;
import com.kc.openset.track.OsetUtils;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RtaLoader {
   public void loadRta(final Activity activity, final ViewGroup container, final String slotId, OSETListener listener, SDKItemLoadListener itemListener) {
      SplashRequest splashRequest = new SplashRequest();
      String appKey = AppConfig.appKey;
      splashRequest.rtaListener = new RtaSplashListener(this, listener, itemListener, slotId);
      splashRequest.activity = activity;
      splashRequest.container = container;
      HashMap params = new HashMap();
      params.put("appKey", appKey);
      params.put("advertId", slotId);
      params.put("imei", AppConfig.getImei(activity));
      RequestCallback callback = new RequestCallback(splashRequest);
      OkHttpClient client = OsetUtils.createHttpClient();
      JSONObject json = new JSONObject(params);
      // Although it is built through FormBody.create, the body is the JSON text with an
      // application/json media type.
      RequestBody body = FormBody.create(MediaType.parse("application/json"), json.toString());
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url("https://api.adsdk.example/rta/jy").post(body);
      client.newCall(requestBuilder.build()).enqueue(callback);
   }
}
