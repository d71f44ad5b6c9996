/*
 * Receives iFlytek banner callbacks and moves each one that matters onto the UI thread as a small
 * task object holding this listener. Click, close, exposure, failure and receive map to the
 * matching task classes. Those tasks read the fields here to track events and to reach the loader,
 * loadListener and adListener. Cancel and confirm are only logged.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;

public class IflyBannerListener implements IFLYAdListener {
    /**
     * Gives the tasks appId for tracking and bannerAd, which BannerReceiveTask shows once the ad
     * arrives.
     */
    public final IflyBannerLoader loader;
    public final Activity activity;
    public final String spaceId;
    public final String accid;
    public final String adxSlotId;
    public final SDKItemLoadListener loadListener;
    /**
     * Used directly by the click, close and exposure tasks, none of which check for null.
     */
    public final OSETListener adListener;

    public IflyBannerListener(IflyBannerLoader loader, Activity activity, String spaceId,
                          String accid, String adxSlotId, SDKItemLoadListener loadListener,
                          OSETListener adListener) {

        this.loader = loader;
        this.activity = activity;
        this.spaceId = spaceId;
        this.accid = accid;
        this.adxSlotId = adxSlotId;
        this.loadListener = loadListener;
        this.adListener = adListener;
    }

    @Override
    public void onAdClick() {
        Logger.debug("IFlySDK","showBanner-onAdClick");
        activity.runOnUiThread(new IflyBannerClickTask(this));
    }

    @Override
    public void onAdClose() {
        Logger.debug("IFlySDK","showBanner-onAdClose");
        activity.runOnUiThread(new IflyBannerCloseTask(this));
    }

    @Override
    public void onAdExposure() {
        Logger.debug("IFlySDK","showBanner-onAdExposure");
        activity.runOnUiThread(new IflyBannerExposureTask(this));
    }

    @Override
    public void onAdFailed(AdError adError) {
        // Unlike the other callbacks, failures are not logged here. BannerFailTask logs them with
        // the error code and message.
        activity.runOnUiThread(new BannerFailTask(this, adError ));
    }

    @Override
    public void onAdReceive() {
        Logger.debug("IFlySDK","showBanner-onAdReceive");
        activity.runOnUiThread(new BannerReceiveTask(this));
    }

    @Override
    public void onCancel() {
        Logger.debug("IFlySDK","showBanner-onCancel");
    }

    @Override
    public void onConfirm() {
        Logger.debug("IFlySDK","showBanner-onConfirm");
    }
}
