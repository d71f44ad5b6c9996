// Stand-in for the Ximalaya open SDK's CommonRequest (the real SDK can't be had here): a singleton that records its setup.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

/**
 * getInstanse() (the real SDK's spelling) never returns null. Test-visible records on the singleton:
 * {@code appKey}, {@code packId}, {@code appSecret} and {@code deviceInfoProvider} (as given to init),
 * {@code initialized} (true after init).
 */
public class CommonRequest {

    private static CommonRequest instance;

    public String appKey;
    public String packId;
    public String appSecret;
    public IDeviceInfoProvider deviceInfoProvider;
    public boolean initialized;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    public void init(Context context, String appSecret, IDeviceInfoProvider provider) {
        this.appSecret = appSecret;
        this.deviceInfoProvider = provider;
        this.initialized = true;
    }
}
