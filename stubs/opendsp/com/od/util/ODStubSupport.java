// Stand-in helper for the OpenDsp SDK (the real SDK can't be had here): the one-view ad shared by the splash, banner and interstitial stand-ins.
package com.od.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * show(..) posts: onNo({@link #NO_AD_CODE}, message) when the slot id starts with "-"; otherwise it adds
 * one FrameLayout of the given height to the container and reports onShow. Clicking that view reports
 * onClick; clicking its one child reports onClose, after removing the view when removeOnClose is set.
 */
public final class ODStubSupport {
    public static final int NO_AD_CODE = 20001;

    private ODStubSupport() {
    }

    public static void show(final Activity activity, final ViewGroup container, final String posId, final int height,
                            final boolean removeOnClose, final ODListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.startsWith("-")) {
                    listener.onNo(NO_AD_CODE, "no ad for slot " + posId);
                    return;
                }
                final FrameLayout view = new FrameLayout(activity);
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
                        if (removeOnClose && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        listener.onClose();
                    }
                });
                view.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
                if (container != null) {
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                listener.onShow();
            }
        });
    }
}
