/*
 * Receives full-screen video events from the mediation SDK and keeps the arguments of the
 * loadFullVideo call for the tasks it posts. Click, close, show and video-complete are each logged
 * and handed as a task to the loader's main-thread handler. That task does the tracking and calls
 * the caller's OSETVideoListener. Show failure, reward verify, skip and video error are only
 * logged at debug level and reach neither tracking nor the caller.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;

public class FullVideoListener implements GMFullVideoAdListener {
    public final String type;
    public final String id;
    public final Activity activity;
    public final String adId;
    public final GroMoreAdLoader adLoader;
    public final OSETVideoListener listener;

    public FullVideoListener(GroMoreAdLoader adLoader, String adId, Activity activity, String type, String id, OSETVideoListener listener) {
        this.adLoader = adLoader;
        this.adId = adId;
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onFullVideoAdClick() {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onFullVideoAdClick");
        // Posting to the handler moves the caller's callback onto the main thread, whatever thread
        // the SDK reports from.
        adLoader.mainHandler.post(new FullVideoClickTask(this));
    }

    @Override
    public void onFullVideoAdClosed() {

        Logger.debug("GroMoreSDK","bindFullVideoListener-onFullVideoAdClosed");
        adLoader.mainHandler.post(new FullVideoCloseTask(this));
    }

    @Override
    public void onFullVideoAdShow() {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onFullVideoAdShow");
        adLoader.mainHandler.post(new FullVideoShowTask(this));
    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        Logger.debug("GroMoreSDK", TextBuilder.newBuilder("bindFullVideoListener-onFullVideoAdShowFail code:G=")
                .append(adError.code).append("---,message=").append(adError.message).toString());
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onVideoComplete");
        // Only a completed video leads to onVideoEnd; a skip is only logged, so FullVideoEndTask
        // does not run for it.
        adLoader.mainHandler.post(new FullVideoEndTask(this));
    }

    @Override
    public void onVideoError() {
        Logger.debug("GroMoreSDK", "bindFullVideoListener-onVideoError");
    }
}
