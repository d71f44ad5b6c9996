package com.kc.openset.listener;

import com.kc.openset.OSETListener;
import com.kc.openset.activity.OSETWeatherDetailsActivity;
import com.kc.openset.log.Logger;

/** The weather screen's insert ad: it only logs what the ad reports; the screen stays as it is. */
public class InsertListener implements OSETListener {
    private final OSETWeatherDetailsActivity activity;

    public InsertListener(OSETWeatherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // insertId is read when the event arrives, so the log shows the activity's value at that
        // moment.
        Logger.d("OSETWeather", "insert onShow " + activity.insertId);
    }

    @Override
    public void onClick() {
        Logger.d("OSETWeather", "insert onClick " + activity.insertId);
    }

    @Override
    public void onClose() {
        Logger.d("OSETWeather", "insert onClose " + activity.insertId);
    }

    /**
     * Errors are only logged; the screen is not changed and nothing is retried.
     */
    @Override
    public void onError(String code, String msg) {
        Logger.d("OSETWeather", "insert onError " + code + " " + msg);
    }
}
