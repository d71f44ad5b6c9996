package com.kc.openset.adapter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.kc.openset.log.Logger;

/**
 *  广告请求回调
 *  用于处理悬浮广告数据加载过程中的网络请求相关操作
 */
public class AdRequestCallback implements Callback {
    // 悬浮广告对象
    public final SuspendAd suspendAd;

    /**
     * Results are written into suspendAd's fields before the handler is signalled. Message 1 means
     * success and message 2 means failure.
     */
    public AdRequestCallback(SuspendAd suspendAd) {
        this.suspendAd = suspendAd;
    }

    /**
     * 网络请求失败
     * @param call 请求对象
     * @param e 异常信息
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // The fields are set before the message is sent, because the handler reads errorCode when
        // it builds the error report.
        suspendAd.errorCode = 70001;
        suspendAd.message = "网络请求失败";
        suspendAd.handler.sendEmptyMessage(2);
        Logger.info("httpresponse-内", "网络错误:" + e.getMessage());
    }

    /**
     * 网络请求成功
     * @param call 请求对象
     * @param response 响应对象
     * @throws IOException IO异常
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any response that is not valid JSON ends as message 2 with code 71000, and a body that
        // fails to read ends as a network failure.
        try {
            String responseData = response.body().string();
            // The body has been read fully into a string, so the response is closed before
            // parsing.
            response.close();
            Logger.info("httpresponse-内", responseData);

            JSONObject jsonObject = new JSONObject(responseData);
            suspendAd.errorCode = jsonObject.optInt("code");
            suspendAd.message = jsonObject.optString("message");

            // Only code 1 counts as success. A missing code is read by optInt as 0 and is treated
            // as failure.
            if (suspendAd.errorCode == 1) {
                suspendAd.imageUrl = jsonObject.optString("adm");
                suspendAd.linkUrl = jsonObject.optString("link");

                suspendAd.handler.sendEmptyMessage(1);
            } else {
                suspendAd.handler.sendEmptyMessage(2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            suspendAd.errorCode = 71000;
            suspendAd.message = "解析失败";
            suspendAd.handler.sendEmptyMessage(2);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
