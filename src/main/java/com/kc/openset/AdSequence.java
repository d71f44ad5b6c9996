/*
 * Fetches a position's signed sequence of network entries from the ad server and walks it on the
 * main thread, starting one entry at a time through the subclass's load. request resets state and
 * posts the first step once the reply parses. next tries entries until one starts, then the fill
 * once when full_padding is 1, and otherwise reports S70002. A started load that fails calls
 * loadListener.onerror, which posts next again so the walk resumes after that entry.
 */
package com.kc.openset;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the ad server for a position's sequence, as OSETSplash does, and tries its entries in turn
 * until one network fills; a network that fails calls loadListener.onerror, which tries the next.
 */
abstract class AdSequence {
    public String posId;
    public String requestId;
    public OSETListener listener;
    public WeakReference<Activity> activityRef;
    public JSONArray sequence;
    /**
     * Index of the next entry to try; it is advanced before the entry loads, so a failed load
     * resumes at the following one.
     */
    public int sequenceIndex;
    public int fullPadding;
    /**
     * Keeps the fill to one try per request, so a fill that fails ends the sequence instead of
     * looping.
     */
    public boolean fullPaddingTried;
    private final int adType;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AdSequence(int adType) {
        this.adType = adType;
    }

    public final SDKItemLoadListener loadListener = new SDKItemLoadListener() {
        @Override
        public void onLoad(String sdkName) {
        }

        @Override
        public void onerror() {
            // Posting rather than running next inline keeps each step on the main thread and lets
            // destroy cancel it.
            handler.post(next);
        }
    };

    /** Starts the entry's load when its network is switched on; false skips the entry. */
    protected abstract boolean load(Activity activity, String agency, String key);

    /** Starts the fill when full_padding is 1; false when there is none. */
    protected boolean loadFill(Activity activity) {
        return false;
    }

    final void request(Activity activity, String posId, OSETListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
        this.sequenceIndex = 0;
        this.fullPaddingTried = false;
        Map<String, Object> data = new HashMap<>();
        data.put("appKey", AppConfig.appKey);
        data.put("advertId", posId);
        OsetUtils.postSignedJson(activity, "https://api.adsdk.example/ad/sdk/sequence/v3/", data, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("S70001", "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray entries = json.optJSONArray("data");
                    // Example: code 1 with an empty data array reports S1 with the server's
                    // message; a reply with no code reports S0.
                    if (json.optInt("code") != 1 || entries == null || entries.length() == 0) {
                        error("S" + json.optInt("code"), json.optString("message"));
                        return;
                    }
                    sequence = entries;
                    fullPadding = json.optInt("full_padding");
                    requestId = json.optString("requestId");
                    OsetUtils.trackEvent("http://track.adsdk.example/track/event/request_all", OsetUtils.appContext,
                            requestId, AdSequence.this.posId, adType, "", null);
                    handler.post(next);
                } catch (Exception e) {
                    // Any parse failure, including a null body, ends here.
                    error("S71000", "解析失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            Activity activity = activityRef.get();
            // The activity is checked before every step, since a load may fail after the screen
            // has closed.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");
                return;
            }
            while (sequenceIndex < sequence.length()) {
                JSONObject entry = sequence.optJSONObject(sequenceIndex++);
                String key = entry.optString("key");
                // An entry with an empty key, or whose network the subclass skips, is passed over
                // within this same run. Example: a banner's entries [baidu, gromore] skip baidu,
                // which has no banner case, and start gromore when its switch is on.
                if (!TextUtils.isEmpty(key) && load(activity, entry.optString("advertisingAgency"), key)) {
                    return;
                }
            }
            if (fullPadding == 1 && !fullPaddingTried) {
                fullPaddingTried = true;
                if (loadFill(activity)) {
                    return;
                }
            }
            Logger.e("AdSequence", "S70002 未能匹配到合适的广告 posId=" + posId);
            listener.onError("S70002", "未能匹配到合适的广告");
        }
    };

    private void error(final String code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    /** Stops the sequence: nothing more is loaded or reported. */
    public void destroy() {
        // A load that fails after destroy still posts next, which then returns at the null
        // listener check.
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
