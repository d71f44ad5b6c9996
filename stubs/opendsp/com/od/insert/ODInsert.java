// Stand-in for the OpenDsp SDK's interstitial ad (the real SDK can't be had here; its class is not named in the project, so this name is ours): filled unless the slot id starts with "-".
package com.od.insert;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.util.ODListener;
import com.od.util.ODStubSupport;

/**
 * For the project's missing interstitial load: {@code ODInsert.getInstance().showInsert(activity, posId,
 * listener)} lays the ad view over the activity's content (android.R.id.content); its close removes it
 * (see ODStubSupport).
 */
public class ODInsert {

    private static ODInsert instance;

    public static synchronized ODInsert getInstance() {
        if (instance == null) {
            instance = new ODInsert();
        }
        return instance;
    }

    public void showInsert(Activity activity, String posId, ODListener listener) {
        ODStubSupport.show(activity, (ViewGroup) activity.findViewById(android.R.id.content), posId,
                ViewGroup.LayoutParams.MATCH_PARENT, true, listener);
    }
}
