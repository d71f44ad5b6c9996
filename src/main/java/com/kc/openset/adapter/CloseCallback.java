package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.track.OsetUtils;

/**
 * Reports the banner close first, then tells the listener.
 */
public class CloseCallback implements Runnable {
    public final BannerListener owner;
    public CloseCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.$activity;
        String posId = owner.$posId;
        String appId = owner.$appId;
        String pid = owner.$pid;
        // platform and userId are read when this runs, not when the banner was requested.
        DspAdLoader dspAD = owner.dspAdLoader;
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/close",
                posId,
                activity,
                appId,
                pid,
                1,
                dspAD.platform,
                dspAD.userId);
        OSETListener cb = owner.$listener;
        // The listener may be null; the close event has already been sent either way.
        if (cb != null) cb.onClose();
    }
}
