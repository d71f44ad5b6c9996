// Stand-in for the GDT (Tencent) SDK's RewardVideoAD (the real SDK can't be had here; construction and loadAD() happen only in
// missing project code, so their shape is inferred). loadAD() posts onError for a position id starting with "-", otherwise
// onADLoad then onVideoCached. showAD(Activity) plays through at once: posts onADShow, onADExpose, onVideoComplete,
// onReward(map), onADClose. getECPM() is the integer ending the position id (0 if none).
// Bidding record: public Map<String, Object> lossNotice (sendLossNotification's map), null until called.
// Other public fields: posId, loaded, shown, showActivity.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    public final Context context;
    public final String posId;
    public final RewardVideoADListener listener;
    public Map<String, Object> lossNotice;
    public boolean loaded;
    public boolean shown;
    public Activity showActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId != null && posId.startsWith("-")) {
            handler.post(() -> listener.onError(new AdError(5004, "no ad for " + posId)));
            return;
        }
        handler.post(() -> {
            loaded = true;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public boolean isValid() {
        return loaded;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        showActivity = activity;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onReward(new HashMap<String, Object>()));
        handler.post(listener::onADClose);
    }

    /**
     * The real SDK returns the ad's bid price, but this stub parses trailing digits, so "pos120"
     * gives 120.
     */
    public int getECPM() {
        if (posId == null) {
            return 0;
        }
        int start = posId.length();
        while (start > 0 && posId.charAt(start - 1) >= '0' && posId.charAt(start - 1) <= '9') {
            start--;
        }
        if (start == posId.length()) {
            return 0;
        }
        long value = 0;
        for (int i = start; i < posId.length() && value <= Integer.MAX_VALUE; i++) {
            value = value * 10 + (posId.charAt(i) - '0');
        }
        return (int) Math.min(value, Integer.MAX_VALUE);
    }

    /**
     * Ignored here, while the real SDK reports the win.
     */
    public void sendWinNotification(Map<String, Object> map) {
    }

    public void sendLossNotification(Map<String, Object> map) {
        lossNotice = map;
    }
}
