// Stand-in for the Baidu SDK's BDAdConfig (the real SDK can't be had here): init() records the app id in static fields.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Test-visible records: {@code appsid} (last app id initialised), {@code dialogParams} and
 * {@code initialized} (true once init() ran).
 */
public class BDAdConfig {
    public static String appsid;
    public static BDDialogParams dialogParams;
    public static boolean initialized;

    private final String mAppsid;
    private final BDDialogParams mDialogParams;

    BDAdConfig(String appsid, BDDialogParams dialogParams) {
        this.mAppsid = appsid;
        this.mDialogParams = dialogParams;
    }

    public void init() {
        appsid = mAppsid;
        dialogParams = mDialogParams;
        initialized = true;
    }

    public static class Builder {
        private String appsid;
        private BDDialogParams dialogParams;

        public Builder() {
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            this.dialogParams = params;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, dialogParams);
        }
    }
}
