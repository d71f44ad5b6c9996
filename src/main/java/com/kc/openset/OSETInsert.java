/*
 * Shows an interstitial for a position by mapping each sequence entry's network name to that
 * network's loader, gated by the AdSwitches flags. The chuanshanjia entry is served through a
 * full-screen video load. When the entries are used up and full_padding is 1, the fill insert is
 * tried once through AdRequestInfo.
 */
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.adapter.AdRequestInfo;
import com.kc.openset.adapter.BaiduAdLoader;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.DspAdLoader;
import com.kc.openset.adapter.KsAdapter;
import com.kc.openset.adapter.TencentSdk;
import com.kc.openset.util.AdSwitches;

/**
 * An insert (interstitial) ad for a position: the server's sequence is tried network by network,
 * then the fill when full_padding is 1; the first that fills is shown over the activity.
 */
public class OSETInsert extends AdSequence {
    public OSETInsert() {
        // 2 is the ad type sent with the request_all event, the same number BaiduAdLoader tracks
        // for its interstitial requests.
        super(2);
    }

    public void show(Activity activity, String posId, OSETListener listener) {
        request(activity, posId, listener);
    }

    @Override
    protected boolean load(Activity activity, String agency, String key) {
        // Unknown or switched-off networks return false, so the next entry is tried in the same
        // run.
        switch (agency) {
            case "kuaishou":
                if (!AdSwitches.kuaishouInitialized) return false;
                new KsAdapter().loadInterstitial(activity, key, requestId, posId, listener, loadListener);
                return true;
            case "guangdiantong":
                if (!AdSwitches.gdtInitialized) return false;
                new TencentSdk().loadInterstitial(activity, key, requestId, posId, listener, loadListener);
                return true;
            case "baidu":
                if (!AdSwitches.baiduInitialized) return false;
                new BaiduAdLoader().loadInterstitial(activity, key, requestId, posId, listener, loadListener);
                return true;
            case "opendsp":
                if (!AdSwitches.openDspInitialized) return false;
                new DspAdLoader().setPlatform("opendsp").showInsert(activity, key, requestId, posId, listener, loadListener);
                return true;
            case "chuanshanjia":
                if (!AdSwitches.chuanshanjiaInitialized) return false;
                new ChuanshanjiaAdLoader().loadFullScreenVideoAd(activity, key, requestId, posId, listener, loadListener);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean loadFill(Activity activity) {
        // Always reports a start; when the fill has nothing, ODListener.onNo calls
        // loadListener.onerror, and next then runs with fullPaddingTried set and reports S70002.
        new AdRequestInfo().requestInsert(activity, requestId, posId, listener, loadListener);
        return true;
    }
}
