/*
 * Show and click only log under the OSETWeather tag. onClose and onError both empty the activity's
 * bannerContainer through the activity reference this listener holds.
 */
package com.kc.openset.listener;

import com.kc.openset.OSETListener;
import com.kc.openset.activity.OSETWeatherDetailsActivity;
import com.kc.openset.log.Logger;

/** The weather screen's banner: a closed or failed banner leaves the banner area empty. */
public class BannerListener implements OSETListener {
    private final OSETWeatherDetailsActivity activity;

    public BannerListener(OSETWeatherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        Logger.d("OSETWeather", "banner onShow");
    }

    @Override
    public void onClick() {
        Logger.d("OSETWeather", "banner onClick");
    }

    @Override
    public void onClose() {
        activity.bannerContainer.removeAllViews();
    }

    @Override
    public void onError(String code, String msg) {
        Logger.d("OSETWeather", "banner onError " + code + " " + msg);
        // The error is logged before the area is cleared, keeping the code and message the banner
        // reported.
        activity.bannerContainer.removeAllViews();
    }
}
