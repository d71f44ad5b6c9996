/*
 * Posts signed JSON ad requests over a shared OkHttp client and turns the JSON reply into queues
 * of SortBean entries for an ICallBack. request adds the device id, signs the body plus a seconds
 * timestamp, and enqueues the call. Parsing runs on OkHttp's worker thread, while every callback
 * is posted to the main-thread handler. A successful reply with items records its requestId in
 * requestIds, and a later reply reusing that id goes to onAdLoadFail instead of onSuccess.
 */
package com.kc.openset.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.track.OsetUtils;
import com.kc.openset.reward.AuthInterceptor;
import com.kc.openset.log.Logger;
import com.kc.openset.reward.SortBean;
import com.kc.openset.strings.TextBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OSETHttpUtils {
    /**
     * Eagerly created shared instance, whose constructor fills the static client.
     */
    public static final OSETHttpUtils instance = new OSETHttpUtils();
    /**
     * Static, so each new OSETHttpUtils replaces the client used by all instances.
     */
    public static OkHttpClient client;
    /**
     * Read and written only inside runnables posted to handler, so every access is on the main
     * thread.
     */
    public final ArrayList<String> requestIds = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());


    public OSETHttpUtils() {
        // 通用拦截器

        ConnectionPool connectionPool = new ConnectionPool(5, 3, TimeUnit.SECONDS);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor())
                .connectionPool(connectionPool)
                .connectTimeout(5, TimeUnit.SECONDS).followRedirects(false);
        client = builder.build();
    }

    /**
     * Each request ends in one of these methods, always called on the main thread.
     */
    public interface ICallBack {
        void onSuccess(Queue<SortBean> queue, Queue<SortBean> biddingQueue, BaseRewardCache.DataType dataType, int fullPadding, String requestId);

        void onLoadFail(String code, String msg);

        void onAdLoadFail(String requestId, String adId);
    }

    public void request(Context context, String url, String posId, String userId, Map<String, Object> objectMap, ICallBack callBack) {
        // Seconds since the epoch; this same value is signed and sent in the time header.
        long time = System.currentTimeMillis() / 1000;
        // Writes into the caller's map, so the caller sees deviceId added.
        objectMap.put("deviceId", OsetUtils.getDeviceId(context));
        final JSONObject jsonObject = new JSONObject(objectMap);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // 请求签名: 请求体 + 时间戳
        String key = "YOUR_SIGN_KEY";
        // The body string and the timestamp are joined, so a body {...} with time 12345 signs
        // {...}12345; the same JSON string is the request body, so the signature matches what is
        // sent.
        String data = jsonObject.toString() + time;
        String sign = OsetUtils.md5WithSuffix(data, key);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", "YOUR_API_TOKEN")
                .addHeader("sign", sign)
                .addHeader("time", String.valueOf(time))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info("OSETHttpUtils", TextBuilder.create("网络错误:").append(e.getMessage()).toString());
                        callBack.onLoadFail("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole body on the worker thread; a null body throws here and is
                    // reported as S71000.
                    String responseStr = response.body().string();
                    response.close();
                    Logger.info("OSETHttpUtils", responseStr);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    Logger.debug("OSETHttpUtils", responseStr);
                    // A missing code reads as 0, so only an explicit 1 counts as success.
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        JSONArray biddingArray = jsonObject.optJSONArray("bidding");
                        Queue<SortBean> queue;
                        Queue<SortBean> biddingQueue;
                        // A missing array becomes an empty queue rather than null, so the size
                        // checks below need no null test.
                        if (null != dataArray) {
                            queue = OsetUtils.parseAdInfoQueue(dataArray);
                        } else {
                            queue = new LinkedList<>();
                        }
                        if (null != biddingArray) {
                            biddingQueue = OsetUtils.parseAdInfoQueue(biddingArray);
                        } else {
                            biddingQueue = new LinkedList<>();
                        }
                        final String requestId = jsonObject.optString("requestId");
                        final int fullPadding = jsonObject.optInt("full_padding");
                        // Runs on the worker thread before the callback is posted; any exception
                        // from it lands in the catch below as S71000.
                        OsetUtils.trackEvent("http://track.vendor.example/track/event/request_all", context, requestId, posId, 4, "", userId);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any bidding entry marks the whole result BIDDING, even when the
                                // normal queue also has items.
                                BaseRewardCache.DataType dataType = BaseRewardCache.DataType.NORMAL;
                                if (biddingQueue.size() != 0) {
                                    dataType = BaseRewardCache.DataType.BIDDING;
                                }
                                // A code of 1 with both queues empty still fails and is reported
                                // as S 1.
                                if (queue.size() == 0 && biddingQueue.size() == 0) {
                                    callBack.onLoadFail(String.format("S %s", code), message);
                                } else {
                                    // 过滤重复的 requestId
                                    if (requestIds.contains(requestId)) {
                                        callBack.onAdLoadFail(requestId, "");
                                        Logger.debug("OSETHttpUtils", "获取到重复的--requestId=" + requestId);
                                        return;
                                    }
                                    requestIds.add(requestId);
                                    callBack.onSuccess(queue, biddingQueue, dataType, fullPadding, requestId);
                                }

                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Codes other than 1 keep the server's message; code 3, for
                                // example, is reported as S 3.
                                callBack.onLoadFail(String.format("S %s", code), message);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("OSETHttpUtils", "S71000解析失败" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoadFail("S71000", "解析失败");
                        }
                    });
                }
            }
        });

    }


}
