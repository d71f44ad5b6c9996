// Stand-in for the OpenDsp SDK's ODBannerView (the real SDK can't be had here): loads and shows a banner, filled unless the slot id starts with "-".
package com.od.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.util.ODListener;
import com.od.util.ODStubSupport;

/** getInstance() never returns null. showBanner adds a wrap-content ad view to the container (see ODStubSupport). */
public class ODBannerView {

    private static ODBannerView instance;

    public static synchronized ODBannerView getInstance() {
        if (instance == null) {
            instance = new ODBannerView();
        }
        return instance;
    }

    public void showBanner(Activity activity, ViewGroup container, String posId, ODListener listener) {
        ODStubSupport.show(activity, container, posId, ViewGroup.LayoutParams.WRAP_CONTENT, false, listener);
    }
}
