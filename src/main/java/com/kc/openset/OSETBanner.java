/*
 * Shows a banner for a position by mapping each sequence entry's network name to that network's
 * banner loader, all of which fill the same container. A network is used only when its AdSwitches
 * flag is set; otherwise, or for an unknown name, load returns false and AdSequence moves to the
 * next entry. There is no fill, so a used-up sequence reports S70002.
 */
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.DspAdLoader;
import com.kc.openset.adapter.GroMoreAdLoader;
import com.kc.openset.adapter.IflyBannerLoader;
import com.kc.openset.adapter.TencentSdk;
import com.kc.openset.util.AdSwitches;

/**
 * A banner for a position: the server's sequence is tried network by network through each
 * network's banner load, and the first that fills shows in the container.
 */
public class OSETBanner extends AdSequence {
    /** Banner height as a share of the container's width. */
    private static final double RATIO = 0.15;
    public ViewGroup container;

    public OSETBanner() {
        super(1);
    }

    public void show(Activity activity, String posId, ViewGroup container, OSETListener listener) {
        // The container must be set before request, because load reads it when the reply arrives.
        this.container = container;
        request(activity, posId, listener);
    }

    @Override
    protected boolean load(Activity activity, String agency, String key) {
        // An empty agency string reaches default and is skipped.
        switch (agency) {
            case "guangdiantong":
                if (!AdSwitches.gdtInitialized) return false;
                // Returning true stops the walk; a failure comes back through
                // loadListener.onerror.
                new TencentSdk().loadBanner(activity, posId, requestId, container, key, listener, loadListener);
                return true;
            case "gromore":
                if (!AdSwitches.gromoreInitialized) return false;
                new GroMoreAdLoader().showBanner(activity, posId, requestId, key, container, RATIO, listener, loadListener);
                return true;
            case "chuanshanjia":
                if (!AdSwitches.chuanshanjiaInitialized) return false;
                new ChuanshanjiaAdLoader().loadBannerAd(activity, posId, requestId, key, container, RATIO, listener, loadListener);
                return true;
            case "opendsp":
                if (!AdSwitches.openDspInitialized) return false;
                new DspAdLoader().setPlatform("opendsp").showBanner(activity, posId, requestId, container, key, listener, loadListener);
                return true;
            case "xuefei":
                if (!AdSwitches.xuefeiInitialized) return false;
                new IflyBannerLoader().showBanner(activity, posId, requestId, key, container, listener, loadListener);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void destroy() {
        // The sequence is stopped first, so no late entry loads into the container after its views
        // are removed.
        super.destroy();
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
