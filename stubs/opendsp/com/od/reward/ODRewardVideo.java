// Stand-in for the OpenDsp SDK's ODRewardVideo (the real SDK can't be had here): a reward video, filled unless the slot id starts with "-", that plays through at once.
package com.od.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.od.util.ODStubSupport;
import com.od.util.ODVideoListener;

/**
 * For the project's missing reward load: {@code new ODRewardVideo(context, posId, listener).loadAd()}
 * posts onLoad, or onNo({@link ODStubSupport#NO_AD_CODE}, message) when the slot id starts with "-".
 * showAd(activity) posts, each in turn: onShow, onVideoEnd (video complete and reward), onClose.
 * After destory() (the real SDK's spelling) nothing more is reported.
 */
public class ODRewardVideo {

    private final String posId;
    private boolean destroyed;
    private final ODVideoListener listener;

    public ODRewardVideo(Context context, String posId, ODVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (posId == null || posId.startsWith("-")) {
                    listener.onNo(ODStubSupport.NO_AD_CODE, "no ad for slot " + posId);
                } else {
                    listener.onLoad();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        postInTurn(new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoEnd();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                }
        }, 0);
    }

    public void destory() {
        destroyed = true;
    }

    // Posts step i; once it has run, posts step i + 1, so anything a step posts runs before the next step.
    private void postInTurn(final Runnable[] steps, final int i) {
        if (i >= steps.length) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                steps[i].run();
                postInTurn(steps, i + 1);
            }
        });
    }
}
