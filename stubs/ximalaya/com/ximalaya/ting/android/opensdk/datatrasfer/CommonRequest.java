// Stand-in for the Ximalaya open SDK's CommonRequest (the real SDK can't be had here): a singleton whose setup calls do nothing.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

/**
 * getInstanse() (the real SDK's spelling) never returns null.
 */
public class CommonRequest {

    private static CommonRequest instance;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
    }

    public void setPackid(String packId) {
    }

    public void init(Context context, String appSecret, IDeviceInfoProvider provider) {
    }
}
