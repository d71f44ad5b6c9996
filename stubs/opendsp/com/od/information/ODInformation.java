// Stand-in for the OpenDsp SDK's information-flow ad loader (the real SDK can't be had here; its class is not named in the project, so this name is ours): filled unless the slot id starts with "-".
package com.od.information;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.od.util.ODInformationListener;
import com.od.util.ODStubSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * For the project's missing information load: {@code ODInformation.getInstance().loadInformation(activity,
 * posId, count, listener)} posts onError(String.valueOf({@link ODStubSupport#NO_AD_CODE}), message) when the slot id
 * starts with "-"; otherwise loadSuccess with max(count, 1) FrameLayouts. The project adds those views
 * itself; each reports onShow(view) once it is first attached to a window, onClick(view) when clicked,
 * and onClose(view) when its one child is clicked.
 */
public class ODInformation {

    private static ODInformation instance;

    public static synchronized ODInformation getInstance() {
        if (instance == null) {
            instance = new ODInformation();
        }
        return instance;
    }

    public void loadInformation(final Activity activity, final String posId, final int count,
                                final ODInformationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.startsWith("-")) {
                    listener.onError(String.valueOf(ODStubSupport.NO_AD_CODE), "no ad for slot " + posId);
                    return;
                }
                List<View> views = new ArrayList<View>();
                for (int i = 0; i < Math.max(count, 1); i++) {
                    views.add(newAdView(activity, listener));
                }
                listener.loadSuccess(views);
            }
        });
    }

    private static View newAdView(Activity activity, final ODInformationListener listener) {
        final FrameLayout view = new FrameLayout(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(view);
            }
        });
        View close = new View(activity);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(view);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow(view);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
