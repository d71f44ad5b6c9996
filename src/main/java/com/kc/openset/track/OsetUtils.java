/*
 * Gathers the SDK's calls to the ad server. Every post goes through postJson, which enqueues it on
 * an OkHttp client chosen by the last path segment of its URL, so each track kind can have its own
 * client while all other URLs share one lazily made default client. Track bodies are JSON carrying
 * the app key and the device id read from preferences. Reward reports hash the cache key with the
 * salt, and verify answers on the main looper. The class also keeps values in preferences, reads
 * sequences and converts sizes.
 */
package com.kc.openset.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.reward.SortBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Tracking posts, the device id, signing, preferences and the reward reports to the ad server. */
public class OsetUtils {
    public static Context appContext;

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String REWARD_SALT = "oset_reward";
    private static final String DEVICE_PREFS = "oset_device";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /** One client per kind of track, by the last part of the track's path. */
    private static final Map<String, OkHttpClient> trackClients = new HashMap<>();
    /**
     * Made on first need by clientFor and then reused for every URL whose kind has no client of
     * its own.
     */
    private static OkHttpClient defaultClient;

    public static void initInitTrackClient() {
        initTrackClient("init");
    }

    public static void initRequestTrackClient() {
        initTrackClient("request");
    }

    public static void initSuccessTrackClient() {
        initTrackClient("request_success");
    }

    public static void initImpTrackClient() {
        initTrackClient("imp");
    }

    public static void initClickTrackClient() {
        initTrackClient("click");
    }

    public static void initCloseTrackClient() {
        initTrackClient("close");
    }

    public static void initUserTrackClient() {
        initTrackClient("user");
    }

    public static void initErrorLogTrackClient() {
        initTrackClient("log");
    }

    public static void initRequestAllTrackClient() {
        initTrackClient("request_all");
    }

    public static void initKsOpenTrackClient() {
        initTrackClient("ks_open");
    }

    public static void initTtOpenTrackClient() {
        initTrackClient("tt_open");
    }

    public static void initSkipTrackClient() {
        initTrackClient("skip");
    }

    public static void initRewardTrackClient() {
        initTrackClient("reward");
    }

    /**
     * A second call for the same kind replaces that kind's client, and holding the class lock here
     * and in clientFor keeps the map from being read while it is being written.
     */
    private static synchronized void initTrackClient(String kind) {
        trackClients.put(kind, createHttpClient());
    }

    private static synchronized OkHttpClient clientFor(String url) {
        String path = url.split("\\?")[0];
        OkHttpClient client = trackClients.get(path.substring(path.lastIndexOf('/') + 1));
        if (client != null) {
            return client;
        }
        if (defaultClient == null) {
            defaultClient = createHttpClient();
        }
        return defaultClient;
    }

    /**
     * Every client made here gets 10-second connect and read timeouts, and each call builds a new
     * client with its own connection pool.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    // ---- device id

    private static SharedPreferences devicePrefs(Context context) {
        return context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        // Gives "" until saveDeviceId has run, and trackEventFull sends that value as it is.
        return devicePrefs(context).getString("deviceId", "");
    }

    public static String getDeviceType(Context context) {
        return devicePrefs(context).getString("deviceIdType", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        // apply writes to disk in the background, but the new value can be read at once from the
        // same preferences.
        devicePrefs(context).edit().putString("deviceId", deviceId).apply();
    }

    public static void saveDeviceType(Context context, String type) {
        devicePrefs(context).edit().putString("deviceIdType", type).apply();
    }

    // ---- preferences: the adx file is the one init clears

    private static SharedPreferences adxPrefs(Context context) {
        // The file name is the fixed prefix followed by the package name, for example
        // "adxintegrationcom.example.app".
        return context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveAdxString(Context context, String key, String value) {
        adxPrefs(context).edit().putString(key, value).apply();
    }

    public static String getAdxPref(Context context, String key) {
        return adxPrefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // Writes to a separate "oset" file, which the adx-file methods do not read.
        context.getSharedPreferences("oset", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // ---- md5 and signing

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // %032x pads the unsigned digest to 32 hex digits, so a digest that starts with a zero
            // byte keeps the leading zeros that BigInteger alone would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5WithSuffix(String text, String suffix) {
        // The suffix is appended before hashing, so md5WithSuffix(a, b) is the md5 of the single
        // string a+b.
        return md5(text + suffix);
    }

    /** The key an app gets for a reward: the md5 of the ad's cache key with the SDK's salt. */
    public static String md5WithSalt(String text) {
        return md5WithSuffix(text, REWARD_SALT);
    }

    // ---- posts

    private static void postJson(OkHttpClient client, String url, JSONObject body, Map<String, String> headers, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString()));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // enqueue runs the call on OkHttp's own threads and returns at once, so the callback never
        // runs on the caller's thread.
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * Used for posts whose answer is not needed: failures are dropped, and each response is closed
     * so its connection goes back to the pool.
     */
    private static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };

    private static void post(String url, JSONObject body) {
        postJson(clientFor(url), url, body, new HashMap<String, String>(), IGNORE);
    }

    /** Posts the JSON of the map with the time and sign headers that the ad server checks. */
    public static void postSignedJson(Context context, String url, Map<String, Object> data, Callback callback) {
        JSONObject body = new JSONObject(data);
        String json = body.toString();
        // Worked example: the time is in seconds, so at 5000 ms the time header is "5" and the
        // sign is the md5 of the body's JSON, then "5", then the sign key, hashed as one string.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> headers = new HashMap<>();
        headers.put("time", String.valueOf(time));
        headers.put("sign", md5WithSuffix(json + time, SIGN_KEY));
        postJson(clientFor(url), url, body, headers, callback);
    }

    public static void trackFromMap(Context context, String url, Map<String, String> map) {
        JSONObject body = new JSONObject(map);
        // Added after the map, so an "appKey" entry in the map is replaced by the configured key.
        put(body, "appKey", AppConfig.appKey);
        post(url, body);
    }

    /** One ad event: which network slot, which request and position, which ad type and network, and for whom. */
    public static void trackEventWithAd(String url, String slotId, Context context, String requestId, String posId,
                                        int adType, String platform, String userId) {
        // Passes a null error code, which trackEventFull leaves out of the body.
        trackEventFull(url, slotId, context, requestId, posId, adType, platform, null, userId);
    }

    public static void trackAdEvent(String url, String slotId, Context context, String requestId, String posId,
                                    int adType, String platform, String userId) {
        trackEventWithAd(url, slotId, context, requestId, posId, adType, platform, userId);
    }

    public static void trackEvent(String url, Context context, String requestId, String posId, int adType,
                                  String platform, String userId) {
        // Without a slot id, the sdkPosId field is left out of the body.
        trackEventFull(url, null, context, requestId, posId, adType, platform, null, userId);
    }

    public static void trackEventFull(String url, String slotId, Context context, String requestId, String posId,
                                      int adType, String platform, String errorCode, String userId) {
        JSONObject body = new JSONObject();
        // org.json's put with a null value removes the key, so null arguments here, such as slotId
        // or errorCode, are absent from the body rather than sent as null.
        put(body, "appKey", AppConfig.appKey);
        put(body, "deviceId", context == null ? "" : getDeviceId(context));
        put(body, "sdkPosId", slotId);
        put(body, "requestId", requestId);
        put(body, "advertId", posId);
        put(body, "adType", adType);
        put(body, "advertisingAgency", platform);
        put(body, "errorCode", errorCode);
        put(body, "userId", userId);
        post(url, body);
    }

    public static void sendTrackLog(String url, String slotId, Context context, String requestId, String posId,
                                    int adType, String platform, String errorCode, String userId) {
        trackEventFull(url, slotId, context, requestId, posId, adType, platform, errorCode, userId);
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            // JSONObject.put declares JSONException, which it throws for non-finite numbers, and
            // it is rethrown unchecked so callers need no try block.
            body.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- reward reports

    /** Tells the ad server that a reward ad with this cache key is shown, before any reward; keys are sent as the app sees them. */
    public static void reportInitCallback(Context context, String url, String key, String appKey, String posId, String userId) {
        // The salted hash is computed here, so callers pass the raw cache key.
        post(url, rewardBody(md5WithSalt(key), appKey, posId, userId));
    }

    /** Tells the ad server that the ad with this cache key rewarded the user; verify answers true after it. */
    public static void reportRewardCallback(Context context, String userId, String key, String appKey, String posId) {
        // Builds the same body as reportInitCallback; the fixed callback URL is the only
        // difference in how this report is made.
        post("https://api.adsdk.example/reward/ad/callback", rewardBody(md5WithSalt(key), appKey, posId, userId));
    }

    public static void getWithToken(String url, String token) {
        clientFor(url).newCall(new Request.Builder().url(url).addHeader("token", token).build()).enqueue(IGNORE);
    }

    /** Asks the ad server whether it recorded the reward with this key; the answer comes on the main looper. */
    public static void verifyReward(String userId, String key, String appKey, String posId, final OnVerifyResultListener listener) {
        // The handler is bound to the main looper whatever thread calls this, so the listener
        // always runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        String url = "https://api.adsdk.example/reward/ad/verify";
        // Unlike the two reports, the key is sent unhashed, since the app already holds the salted
        // md5 it was given with the reward, which is the same value reportRewardCallback sent.
        postJson(clientFor(url), url, rewardBody(key, appKey, posId, userId), new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean verified = false;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject data = json.optJSONObject("data");
                    // Only code 1 with data.verify true counts, and a missing data object, any
                    // other code or a body that fails to parse all give false.
                    verified = json.optInt("code") == 1 && data != null && data.optBoolean("verify");
                } catch (Exception e) {
                } finally {
                    response.close();
                }
                // The answer is posted after the response is closed, so each call posts one
                // answer, from either the failure path or the response path.
                answer(verified);
            }

            private void answer(final boolean verified) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVerifyResult(verified);
                    }
                });
            }
        });
    }

    private static JSONObject rewardBody(String key, String appKey, String posId, String userId) {
        JSONObject body = new JSONObject();
        put(body, "key", key);
        put(body, "appKey", appKey);
        put(body, "advertId", posId);
        put(body, "userId", userId);
        return body;
    }

    // ---- sequences and sizes

    /** Reads a position's sequence entries in the server's order. */
    public static Queue<SortBean> parseAdInfoQueue(JSONArray array) {
        // A LinkedList keeps insertion order, so polling the queue gives the entries in the
        // array's order.
        Queue<SortBean> queue = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            // Items that are not objects are skipped, and missing fields read as "" for text and 0
            // for price; for example [{"advertisingAgency":"baidu","key":"k1","price":5}, 3] gives
            // one entry with an empty token.
            if (entry == null) {
                continue;
            }
            SortBean bean = new SortBean();
            bean.advertisingAgency = entry.optString("advertisingAgency");
            bean.key = entry.optString("key");
            bean.token = entry.optString("token");
            bean.price = entry.optInt("price");
            queue.add(bean);
        }
        return queue;
    }

    public static int px2dp(Context context, int px) {
        // Adding 0.5 before the cast rounds to the nearest whole number for positive sizes: 301 px
        // at density 2.0 gives 150.5 + 0.5 = 151.0, which casts to 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        // The same rounding the other way: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
