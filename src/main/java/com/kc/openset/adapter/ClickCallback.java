package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.track.OsetUtils;

/**
 * Reports the click before telling the listener, so the event is sent even if the listener is null
 * or throws.
 */
public class ClickCallback implements Runnable {
    public final BannerListener owner;
    public ClickCallback(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.$activity;
        String posId = owner.$posId;
        String appId = owner.$appId;
        String pid = owner.$pid;
        // platform and userId are read at run time, so later changes on the loader apply.
        DspAdLoader dspAD = owner.dspAdLoader;
        OsetUtils.trackEventWithAd("http://track.shenshiads.com/track/event/click",
                posId,
                activity,
                appId,
                pid,
                1,
                dspAD.platform,
                dspAD.userId);
        OSETListener cb = owner.$listener;
        if (cb != null) cb.onClick();
    }
}
