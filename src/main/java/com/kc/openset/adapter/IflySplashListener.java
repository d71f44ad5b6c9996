/*
 * Relays splash-ad events from the ad SDK to the app. Each event that matters posts a Runnable to
 * the activity's UI thread. That Runnable first sends a tracking report with adId, posId and
 * owner.appId, then calls the matching OSETListener method. A successful load does not notify the
 * listener; it shows owner.splashAd in container, so owner.splashAd must already be set when the
 * SDK reports the load. A failure sends an error-log report with the SDK error code and goes to
 * itemListener.onerror instead of the listener. Skip and countdown end both report a close and
 * call onClose; cancel and confirm only log.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;

/**
 * 讯飞开屏广告事件回调
 * 用于处理讯飞开屏广告的各种事件回调，如广告加载、点击、关闭等
 */
public class IflySplashListener implements IFLYSplashListener {
    // 关联的讯飞广告加载器
    public final IflyBannerLoader owner;
    // Activity上下文
    public final Activity activity;
    // 广告ID
    public final String adId;
    // 广告位ID
    public final String posId;
    // 开屏广告事件监听
    public final OSETListener listener;
    // 广告容器视图
    public final ViewGroup container;
    // 上报ID
    public final String reportId;
    // 广告加载监听器
    public final SDKItemLoadListener itemListener;

    /**
     * Stores the values for one splash request; owner.appId and owner.splashAd are read from owner
     * when each callback runs, not copied here.
     */
    public IflySplashListener(IflyBannerLoader owner, Activity activity, String adId, String posId, OSETListener listener, ViewGroup container, String reportId, SDKItemLoadListener itemListener) {
        this.owner = owner;
        this.activity = activity;
        this.adId = adId;
        this.posId = posId;
        this.listener = listener;
        this.container = container;
        this.reportId = reportId;
        this.itemListener = itemListener;
    }

    /**
     * 广告点击时调用
     */
    @Override
    public void onAdClick() {
        Logger.debug("IFlySDK", "showSplash-onAdClick ");

        // The click report and listener.onClick run on the activity's UI thread, with the report
        // sent first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告点击事件
                OsetUtils.trackEvent("http://track.adservice.example/track/event/click", activity, adId, posId, 0, "xuefei", owner.appId);
                listener.onClick();
            }
        });
    }

    /**
     * 广告展示时调用
     */
    @Override
    public void onAdExposure() {
        Logger.debug("IFlySDK", "showSplash-onAdExposure ");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告展示事件
                OsetUtils.trackEvent("http://track.adservice.example/track/event/imp", activity, adId, posId, 0, "xuefei", owner.appId);
                listener.onShow();
            }
        });
    }

    /**
     * 广告加载失败时调用
     * @param adError 错误信息
     */
    @Override
    public void onAdFailed(final AdError adError) {
        // The SDK error code is turned into text for the error report and also written to the
        // error log with the SDK message.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告加载失败事件
                OsetUtils.trackEventFull("http://track.adservice.example/error/log", reportId, activity, adId, posId, 0, "xuefei", "" + adError.getErrorCode(), owner.appId);

                Logger.error("IFlySDK", TextBuilder.create("showSplash-onAdFailed code:XF").append(adError.getErrorCode()).append("---message:XF").append(adError.getMessage()).toString());
                // Failure reaches itemListener only; the OSETListener gets no call from this class
                // when loading fails.
                itemListener.onerror();
            }
        });
    }

    /**
     * 广告加载成功时调用
     */
    @Override
    public void onAdLoaded() {
        Logger.debug("IFlySDK", "showSplash-onAdLoaded ");

        // Showing the splash happens here, so display depends on this callback; no listener method
        // is called on a successful load.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告请求成功事件
                OsetUtils.trackEvent("http://track.adservice.example/track/event/request_success", activity, adId, posId, 0, "xuefei", owner.appId);
                // 显示开屏广告
                owner.splashAd.showAd(container);
            }
        });
    }

    /**
     * 广告跳过按钮点击时调用
     */
    @Override
    public void onAdSkip() {
        Logger.debug("IFlySDK", "showSplash-onAdSkip ");

        // Skip and onAdTimeOver send the same close report and both call listener.onClose.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告关闭事件
                OsetUtils.trackEvent("http://track.adservice.example/track/event/close", activity, adId, posId, 0, "xuefei", owner.appId);
                listener.onClose();
            }
        });
    }

    /**
     * 取消回调
     */
    @Override
    public void onCancel() {
        // Cancel and confirm only log; they send no report and call no listener.
        Logger.debug("IFlySDK", "showSplash-onCancel ");
    }

    /**
     * 确认回调
     */
    @Override
    public void onConfirm() {
        Logger.debug("IFlySDK", "showSplash-onConfirm ");
    }

    /**
     * 广告倒计时结束时调用
     */
    @Override
    public void onAdTimeOver() {
        Logger.debug("IFlySDK", "showSplash-onAdTimeOver ");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报广告关闭事件
                OsetUtils.trackEvent("http://track.adservice.example/track/event/close", activity, adId, posId, 0, "xuefei", owner.appId);
                listener.onClose();
            }
        });
    }
}
