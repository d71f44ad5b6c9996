package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.track.OsetUtils;

/**
 * A banner show counts as both a successful request and an impression. The two events go out in
 * that order, before the listener's onShow.
 */
public class ShowCallback implements Runnable {
    public final BannerListener owner;
    public ShowCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.$activity;
        String posId = owner.$posId;
        String appId = owner.$appId;
        String pid = owner.$pid;
        DspAdLoader dspAD = owner.dspAdLoader;
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/request_success",
                posId,
                activity,
                appId,
                pid,
                1,
                dspAD.platform,
                dspAD.userId);
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/imp",
                posId,
                activity,
                appId,
                pid,
                1,
                dspAD.platform,
                dspAD.userId);
        OSETListener cb = owner.$listener;
        // The listener may be null; both events are already sent.
        if (cb != null) cb.onShow();

    }
}
