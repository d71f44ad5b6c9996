/*
 * Receives the unified native ad SDK's load result for a draw-style feed and turns each returned
 * ad into an inflated item view. onADLoaded tracks the request, then builds one view per ad: a
 * MediaView inside a NativeAdContainer, placed in the oset_gdt_item_draw layout. It binds the ad
 * and its video, and wires the video and ad events to the draw listener. After that it passes
 * every view to drawListener.loadSuccess. A null list or onNoAD reports failure through
 * loadListener.onerror. Every tracking call uses ad type 6 and the loader's userId.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.R;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.util.DownloadConfirmListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 信息流事件监听
 */
public class TencentDrawListener implements NativeADUnifiedListener {

    /**
     * channelId fills the fourth argument of every tracking call, next to adId, and loader is read
     * only for its userId.
     */
    public final TencentSdk loader;
    public final String adId;
    public final Activity activity;
    public final String posId;
    public final OSETDrawInformationListener drawListener;
    public final SDKItemLoadListener loadListener;
    public final String channelId;

    public TencentDrawListener(TencentSdk loader, String adId, Activity activity, String channelId, String posId, OSETDrawInformationListener drawListener, SDKItemLoadListener loadListener) {
        this.loader = loader;
        this.adId = adId;
        this.activity = activity;
        this.channelId = channelId;
        this.posId = posId;
        this.drawListener = drawListener;
        this.loadListener = loadListener;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Request success is tracked before the null check, so a null list is still counted as a
        // successful request before onerror fires.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request_success", adId, activity, channelId, posId,
                6, "guangdiantong", loader.userId);
        // One item view per ad, in list order; an empty list reaches loadSuccess as an empty list
        // without error.
        final List<View> itemViews = new ArrayList<>();
        // A null list is a load error.
        if (list == null) {
            Logger.debug("TencentSDK", "showDrawInformation-onADLoaded list=null");
            loadListener.onerror();
            return;
        } else {
            Logger.debug("TencentSDK", TextBuilder.begin("showDrawInformation-onADLoaded list=").append(list.size()).toString());
        }
        //展示
        for (int i = 0; i < list.size(); i++) {
            final NativeUnifiedADData nativeUnifiedADData = list.get(i);
            // Each ad gets its own MediaView and container, created from the activity, so views
            // are never shared between ads.
            final MediaView mediaView = new MediaView(activity);
            NativeAdContainer container = new NativeAdContainer(activity);
            container.addView(mediaView);
            View itemView = LayoutInflater.from(activity).inflate(R.layout.oset_gdt_item_draw, null);
            RelativeLayout rlAd = itemView.findViewById(R.id.oset_rl_draw);
            rlAd.addView(container);
            // The cast holds because rlAd is a RelativeLayout, so addView gave the container
            // RelativeLayout params; the container is then stretched to fill the item.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams paramsContent = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(paramsContent);
            itemViews.add(itemView);
            //视频配置
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(false).setDetailPageMuted(false)
                    .setEnableDetailPage(false).setNeedProgressBar(false)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
            List<MediaView> mediaViews = new ArrayList<>();
            mediaViews.add(mediaView);

            // The ad is bound to its container with no click views or extra params. The video is
            // then bound with sound on in the feed and the detail page, the detail page off, no
            // progress bar and auto-play always.
            nativeUnifiedADData.bindAdToView(activity, container, null, null, null);
            // A fresh DownloadConfirmListener is set for each ad rather than one shared instance.
            nativeUnifiedADData.setDownloadConfirmListener(new DownloadConfirmListener());
            // 绑定视频
            nativeUnifiedADData.bindMediaView(mediaView,
                    videoOption,
                    new NativeADMediaListener() {

                        @Override
                        public void onVideoClicked() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoClicked");
                        }

                        // Only start, pause, resume and complete are forwarded to drawListener,
                        // each posted to the UI thread; the other video callbacks only log.
                        @Override
                        public void onVideoCompleted() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoCompleted");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    drawListener.onVideoAdComplete();
                                }
                            });

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.error("TencentSDK", TextBuilder.begin("showDrawInformation-onVideoError 广告位id=")
                                    .append(adId).append("---code:A ").append(adError.getErrorCode())
                                    .append("--message:").append(adError.getErrorMsg()).toString());
                            // A playback error on any single ad calls loadListener.onerror, which
                            // can happen after loadSuccess has already delivered the whole batch.
                            loadListener.onerror();
                        }

                        @Override
                        public void onVideoInit() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoInit");
                        }

                        @Override
                        public void onVideoLoaded(int prograss) {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoLoaded");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoLoading");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoPause");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    drawListener.onVideoAdPaused();
                                }
                            });

                        }

                        @Override
                        public void onVideoReady() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoReady");
                        }

                        @Override
                        public void onVideoResume() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoResume");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    drawListener.onVideoAdContinuePlay();
                                }
                            });

                        }

                        @Override
                        public void onVideoStart() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoStart");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    drawListener.onVideoAdStartPlay();
                                }
                            });

                        }

                        @Override
                        public void onVideoStop() {
                            Logger.debug("TencentSDK", "showDrawInformation-onVideoStop");
                        }
                    });

            nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() { // 广告点击回调
                    Logger.debug("TencentSDK", "showDrawInformation-onADClicked");
                    // The item view's tag works as a once-only flag: the first click on this view
                    // is tracked and sets a non-null tag, so later clicks skip tracking. Every
                    // click still reaches drawListener.onAdClicked with this view.
                    if (itemView.getTag() == null) {
                        OsetUtils.trackEventWithAd("http://stats.example/track/event/click", adId, activity, channelId, posId,
                                6, "guangdiantong", loader.userId);
                        itemView.setTag("asda");
                    }
                    drawListener.onAdClicked(itemView);
                }

                @Override
                public void onADError(com.qq.e.comm.util.AdError adError) {
                    // Ad-level errors are only logged here; unlike onVideoError, they do not call
                    // loadListener.onerror.
                    Logger.debug("TencentSDK", TextBuilder.begin("showDrawInformation-onADError code=").append(adError.getErrorCode())
                            .append(" message=").append(adError.getErrorMsg()).toString());
                }

                @Override
                public void onADExposed() { // 广告曝光回调
                    Logger.debug("TencentSDK", "showDrawInformation-onADExposed");
                    //曝光上传
                    OsetUtils.trackEventWithAd("http://stats.example/track/event/imp", adId, activity, channelId, posId,
                            6, "guangdiantong", loader.userId);
                    // Exposure has no once-only guard, so each exposure callback is tracked and
                    // passed to onAdShow with this item view.
                    drawListener.onAdShow(itemView);
                }

                @Override
                public void onADStatusChanged() { // 广告状态变化回调
                    Logger.debug("TencentSDK", "showDrawInformation-onADStatusChanged");
                }
            });
        }
        // Runs on the SDK's callback thread, not through runOnUiThread, once every ad in the list
        // has been bound.
        drawListener.loadSuccess(itemViews);
    }


    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        // Only the numeric error code, turned into a string, goes to the error log endpoint; the
        // SDK's message appears only in the local log line.
        OsetUtils.trackEventFull("http://stats.example/error/log", adId, activity, channelId, posId, 6,
                "guangdiantong", "" + adError.getErrorCode(), loader.userId);
        Logger.error("TencentSDK", TextBuilder.begin("showDrawInformation-onNoAD 广告位id=").append(adId).append("---code:A ")
                .append(adError.getErrorCode()).append("---message:").append(adError.getErrorMsg()).toString());
        loadListener.onerror();
    }

}
