/*
 * Handles native express feed ad callbacks for one TencentSdk.loadInformation request. onADLoaded
 * checks the activity, prepares each returned view and hands the list to the app through a
 * UI-thread task. Exposure, click, close, render failure and no-ad are posted the same way as
 * tasks that read this listener's fields and the view concerned. Render success is forwarded at
 * once on the SDK's calling thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

class InformationAdListener implements NativeExpressAD.NativeExpressADListener {
    final OSETInformationListener listener;
    final TencentSdk outer;
    final String adId;
    final String channelId;
    final String source;
    final Activity activity;
    final SDKItemLoadListener loadListener;

    public InformationAdListener(TencentSdk outer, Activity activity, SDKItemLoadListener loadListener, OSETInformationListener listener, String adId, String channelId, String source) {
        this.outer = outer;
        this.activity = activity;
        this.loadListener = loadListener;
        this.listener = listener;
        this.adId = adId;
        this.channelId = channelId;
        this.source = source;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Logger.debug("TencentSDK", "showInformation-onADLoaded");
        // With a finished or destroyed activity the batch is dropped and loadListener.onerror runs
        // directly; isDestroyed needs API 17, so older devices check only isFinishing.
        if (activity == null || ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing())) {
            Logger.error("TencentSDK", "showInformation-onADLoaded activity已销毁");
            loadListener.onerror();
            return;
        }
        //广告加载成功
        if (list == null || list.size() == 0) {
            //广告数量为空
            activity.runOnUiThread(new InformationNoAdTask(this));
            return;
        }
        // Past the empty check the list holds at least one view, and the views are processed in
        // the order the SDK returned them.
        List listResult = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            NativeExpressADView nativeExpressADView = list.get(i);
            // Only views whose bound data reports pattern type 2 get an InformationVideoListener,
            // so only those forward video events to listener.
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {// 视频广告
                outer.bindMediaListener(activity, nativeExpressADView, listener);
            }
            // Each view is also appended to the adapter's shared nativeExpressViews list.
            outer.nativeExpressViews.add(nativeExpressADView);
            nativeExpressADView.render();
            // The tag is the view's index in this batch as a string, e.g. "0", "1";
            // InformationClickTask joins it to channelId to build the key for its first-click
            // marker.
            nativeExpressADView.setTag("" + i);
            listResult.add(nativeExpressADView);
            nativeExpressADView.setDownloadConfirmListener(new DownloadConfirmListener());
        }
        // The result list holds the same views in SDK order and is delivered on the UI thread.
        activity.runOnUiThread(new InformationLoadSuccessTask(this, listResult));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger.error("TencentSDK", "showInformation-onRenderFail ");
        activity.runOnUiThread(new InformationRenderFailTask(this, nativeExpressADView));
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onRenderSuccess ");
        // Unlike the other callbacks this one is not posted, so listener.onRenderSuess runs on the
        // SDK's calling thread.
        listener.onRenderSuess(nativeExpressADView);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onADExposure ");
        activity.runOnUiThread(new InformationExposureTask(this, nativeExpressADView));
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onADClicked ");
        activity.runOnUiThread(new InformationClickTask(this, nativeExpressADView));
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onADLeftApplication ");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.debug("TencentSDK", "showInformation-onADClosed ");
        activity.runOnUiThread(new InformationCloseTask(this, nativeExpressADView));
    }

    @Override
    public void onNoAD(AdError adError) {
        activity.runOnUiThread(new InformationErrorTask(this, adError));
    }
}
