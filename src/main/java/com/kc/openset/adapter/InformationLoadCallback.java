/*
 * Receives the result of a native express feed request. On error it posts to the activity's UI
 * thread an error report with the code, logs, and calls itemListener.onerror. On success it
 * prepares each returned ad on the calling thread: it binds listeners through owner, renders the
 * ad, tags its view with its index and stores the ad in owner.nativeAds. Only then does it post a
 * request-success report and informationListener.loadSuccess with all views. A null or empty list
 * counts as a failure.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Chuanshanjia信息流广告加载回调
 * 用于信息流广告数据加载过程中的回调处理
 * 实现TTAdNative.NativeExpressAdListener接口监听广告加载事件
 * 处理信息流广告的加载成功、失败等回调
 */
public class InformationLoadCallback implements TTAdNative.NativeExpressAdListener {
    // 关联的Chuanshanjia广告加载器
    public final ChuanshanjiaAdLoader owner;
    // 关联的Activity上下文
    public final Activity activity;
    // 广告唯一标识
    public final String adId;
    // 广告位ID
    public final String posId;
    // 应用ID
    public final String appId;
    // 信息流广告项目监听器
    public final SDKItemLoadListener itemListener;
    // 信息流广告监听器
    public final OSETInformationListener informationListener;

    /**
     * The fields are captured for each load. owner.userId is read only when callbacks run.
     */
    public InformationLoadCallback(ChuanshanjiaAdLoader owner, Activity activity, String adId, String posId, String appId, SDKItemLoadListener itemListener, OSETInformationListener informationListener) {
        this.owner = owner;
        this.activity = activity;
        this.adId = adId;
        this.posId = posId;
        this.appId = appId;
        this.itemListener = itemListener;
        this.informationListener = informationListener;
    }

    /**
     * 广告加载失败回调
     * @param code 错误码
     * @param message 错误信息
     */
    @Override
    public void onError(final int code, final String message) {
        // The code is turned into text for the error report, and adId, code and message go into
        // the log line.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告加载失败事件
                OsetUtils.trackEventFull("http://track.adservice.example/error/log", adId, activity, posId, appId, 5, "chuanshanjia", TextBuilder.concat(new StringBuilder(), code, ""), owner.userId);

                TextBuilder.appendAndLog(TextBuilder.create("showInformation-onError广告位id=").append(adId).append("---code:B ").append(code).append("--message:B"), message, "TTSDK");
                itemListener.onerror();
            }
        });
    }

    /**
     * 广告加载成功回调
     * @param ads 加载成功的广告列表
     */
    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        Logger.error("TTSDK", "showInformation-onNativeExpressAdLoad ");

        // An empty or null result is a load error too.
        if (ads == null || ads.size() == 0) {
            // Unlike onError, this path calls itemListener.onerror directly on the calling thread
            // and sends no error report.
            Logger.error("TTSDK", "showInformation-onNativeExpressAdLoad code:B数量为0");
            itemListener.onerror();
            return;
        }

        final List<View> views = new ArrayList<View>();

        for (int i = 0; i < ads.size(); i++) {
            // 处理广告数据
            owner.bindInformationListener(activity, posId, appId, ads.get(i), informationListener, adId);
            ads.get(i).render();
            // The tag is the index as text, for example the third ad's view is tagged "2",
            // matching its position in views.
            ads.get(i).getExpressAdView().setTag(i + "");
            views.add(ads.get(i).getExpressAdView());
            // This class only adds to owner.nativeAds and never removes from it.
            owner.nativeAds.add(ads.get(i));
        }

        // views is filled completely before posting, so loadSuccess receives every view in list
        // order.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告请求成功事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/request_success", adId, activity, posId, appId, 5, "chuanshanjia", owner.userId);

                // 通知广告加载成功
                informationListener.loadSuccess(views);
            }
        });
    }
}
