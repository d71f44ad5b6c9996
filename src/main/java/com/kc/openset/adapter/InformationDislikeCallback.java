/*
 * Handles the dislike dialog of one native express feed ad. Only a selection does anything. It
 * posts to the activity's UI thread a close report, then informationListener.onClose with this
 * ad's express view, the same kind of view the load callback puts in the list given to
 * loadSuccess. Showing and cancelling the dialog only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;

/**
 * Chuanshanjia信息流广告不喜欢回调
 * 用于监听信息流广告的不喜欢按钮事件，处理用户选择不喜欢广告后的交互
 */
public class InformationDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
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
    // 信息流广告监听器
    public final OSETInformationListener informationListener;
    // Chuanshanjia原生模板信息流广告对象
    public final TTNativeExpressAd ad;

    /**
     * appId is captured here, while owner.userId is read only when a selection is handled.
     */
    public InformationDislikeCallback(ChuanshanjiaAdLoader owner, Activity activity, String adId, String posId, String appId, OSETInformationListener informationListener, TTNativeExpressAd ad) {
        this.owner = owner;
        this.activity = activity;
        this.adId = adId;
        this.posId = posId;
        this.appId = appId;
        this.informationListener = informationListener;
        this.ad = ad;
    }

    /**
     * 不喜欢弹窗取消回调
     */
    @Override
    public void onCancel() {
        Logger.debug("TTSDK", "bindInformationDislike-onCancel");
    }

    /**
     * 不喜欢弹窗展示回调
     */
    @Override
    public void onShow() {
        Logger.debug("TTSDK", "bindInformationDislike-onShow");
    }

    /**
     * 不喜欢弹窗选择回调
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // position, value and enforce are ignored; every selection is handled as a close of this
        // ad.
        Logger.debug("TTSDK", "bindInformationDislike-onSelected");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告关闭事件
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/close", adId, activity, posId, appId, 5, "chuanshanjia", owner.userId);

                // 通知广告关闭
                informationListener.onClose(ad.getExpressAdView());
            }
        });
    }
}
