// Stand-in for the Pangle (CSJ) SDK's CSJSplashAd (the real SDK can't be had here): a loaded splash whose view the project adds itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getSplashView() is one FrameLayout with one child. Setting the listener posts onSplashAdShow once
 * (the project adds the view, then sets the listener). Clicking the view reports onSplashAdClick;
 * clicking its child (the skip button) reports onSplashAdClose(ad, 1).
 * Public fields: codeId (the slot), shown (true once onSplashAdShow was delivered).
 */
public class CSJSplashAd {
    /** Close type passed to onSplashAdClose when the skip child is clicked. */
    public static final int CLOSE_TYPE_SKIP = 1;

    public final String codeId;
    public boolean shown;
    private final FrameLayout view;
    private final View skipView;
    private SplashAdListener listener;

    public CSJSplashAd(Context context, String codeId) {
        this.codeId = codeId;
        this.view = new FrameLayout(context);
        this.skipView = new View(context);
        view.addView(skipView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_SKIP);
                }
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.listener = splashAdListener;
        if (splashAdListener == null || shown) {
            return;
        }
        // Reports the show as soon as a listener is set, on screen or not; Pangle reports it when
        // the ad is displayed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
