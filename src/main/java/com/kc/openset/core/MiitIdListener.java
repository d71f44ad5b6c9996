package com.kc.openset.core;

import android.app.Application;
import android.text.TextUtils;

import com.kc.openset.config.AppConfig;
import com.kc.openset.track.OsetUtils;

/** Keeps the oaid that DSMiitHelper reads as the device id, or the fallback id when there is none. */
public class MiitIdListener {
    private final Application application;

    public MiitIdListener(Application application) {
        this.application = application;
    }

    /**
     * A null or empty oaid falls back to a generated id; a non-empty one overwrites any id saved
     * before, a uuid included.
     */
    public void onIdsValid(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            AppConfig.initFallbackDeviceId(application);
            return;
        }
        OsetUtils.saveDeviceId(application, oaid);
        OsetUtils.saveDeviceType(application, "oaid");
    }
}
