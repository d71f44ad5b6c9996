// Stand-in for the OpenDsp SDK's ODSplash (the real SDK can't be had here): loads and shows a splash, filled unless the slot id starts with "-".
package com.od.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.util.ODListener;
import com.od.util.ODStubSupport;

/** getInstance() never returns null. showSplash fills the container with the ad view (see ODStubSupport). */
public class ODSplash {

    private static ODSplash instance;

    public static synchronized ODSplash getInstance() {
        if (instance == null) {
            instance = new ODSplash();
        }
        return instance;
    }

    public void showSplash(Activity activity, ViewGroup container, String posId, ODListener listener) {
        ODStubSupport.show(activity, container, posId, ViewGroup.LayoutParams.MATCH_PARENT, false, listener);
    }
}
