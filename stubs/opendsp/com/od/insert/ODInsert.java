// Stand-in for the OpenDsp SDK's interstitial ad (the real SDK can't be had here; its class is not named in the project, so this name is ours): filled unless the slot id starts with "-".
package com.od.insert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.od.util.ODListener;

/**
 * For the project's missing interstitial load: {@code ODInsert.getInstance().showInsert(activity, posId,
 * listener)} posts onNo({@link #NO_AD_CODE}, message) when the slot id starts with "-"; otherwise it adds
 * one FrameLayout over the activity's content (android.R.id.content) and reports onShow. Clicking that
 * view reports onClick; clicking its one child removes the view and reports onClose.
 * Test-visible records: {@code lastPosId}, {@code adView} (the last view added).
 */
public class ODInsert {

    public static final int NO_AD_CODE = 20001;

    private static ODInsert instance;

    public String lastPosId;
    public FrameLayout adView;

    public static synchronized ODInsert getInstance() {
        if (instance == null) {
            instance = new ODInsert();
        }
        return instance;
    }

    public void showInsert(final Activity activity, final String posId, final ODListener listener) {
        lastPosId = posId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.startsWith("-")) {
                    listener.onNo(NO_AD_CODE, "no ad for slot " + posId);
                    return;
                }
                final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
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
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        listener.onClose();
                    }
                });
                view.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
                if (content != null) {
                    content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                adView = view;
                listener.onShow();
            }
        });
    }
}
