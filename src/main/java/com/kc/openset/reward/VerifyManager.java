package com.kc.openset.reward;

import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.OSETSDK;
import com.kc.openset.config.AppConfig;
import com.kc.openset.track.OsetUtils;

/** Asks the ad server whether a reward token (the key given to onReward) was rewarded. */
public class VerifyManager {
    private static VerifyManager instance;

    public static VerifyManager getInstance() {
        if (instance == null) {
            instance = new VerifyManager();
        }
        return instance;
    }

    public void verify(String token, OnVerifyResultListener listener) {
        // The user id and appKey are read when this call is made, not when the manager was
        // created.
        OsetUtils.verifyReward(OSETSDK.getInstance().userId, token, AppConfig.appKey, "", listener);
    }
}
