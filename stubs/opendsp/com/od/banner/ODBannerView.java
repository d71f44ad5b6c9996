// Stand-in for the OpenDsp SDK's ODBannerView (the real SDK can't be had here): loads and shows a banner, filled unless the slot id starts with "-".
package com.od.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.od.util.ODListener;

/**
 * getInstance() never returns null. showBanner posts: onNo({@link #NO_AD_CODE}, message) when the slot
 * id starts with "-"; otherwise it adds one FrameLayout to the container and reports onShow. Clicking
 * that view reports onClick; clicking its one child reports onClose.
 * Test-visible records: {@code lastPosId}, {@code adView} (the last view added).
 */
public class ODBannerView {

    public static final int NO_AD_CODE = 20001;

    private static ODBannerView instance;

    public String lastPosId;
    public FrameLayout adView;

    public static synchronized ODBannerView getInstance() {
        if (instance == null) {
            instance = new ODBannerView();
        }
        return instance;
    }

    public void showBanner(final Activity activity, final ViewGroup container, final String posId,
                           final ODListener listener) {
        lastPosId = posId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.startsWith("-")) {
                    listener.onNo(NO_AD_CODE, "no ad for slot " + posId);
                    return;
                }
                FrameLayout view = new FrameLayout(activity);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick();
                    }
                });
                View close = new View(activity);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClose();
                    }
                });
                view.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                adView = view;
                listener.onShow();
            }
        });
    }
}
