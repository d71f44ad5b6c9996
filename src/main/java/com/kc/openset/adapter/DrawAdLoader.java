/*
 * Holds the settings for a draw-style ad request and issues it. loadDrawAd creates a
 * GMUnifiedDrawAd for the given unit and loads it with a slot built from adCount and the image
 * size, and results go to loadCallback. configCallback starts the load with codeId once the SDK's
 * configuration is loaded, so codeId must be assigned before that happens.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

public class DrawAdLoader {
    public Activity activity;
    /**
     * These defaults (1 ad, 600x600) are always overwritten by the only constructor.
     */
    public int adCount = 1;
    public int imageWidth = 600;
    public int imageHeight = 600;
    public String codeId;
    public GMUnifiedDrawAd drawAd;
    public GMDrawAdLoadCallback loadCallback;

    public DrawAdLoader(Activity activity, int adCount, int imageWidth, int imageHeight, GMDrawAdLoadCallback loadCallback) {
        this.activity = activity;
        this.adCount = adCount;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.loadCallback = loadCallback;
    }


    public final void loadDrawAd(String adUnitId) {
        // Replaces any earlier drawAd, so only the latest request's ad object stays reachable.
        drawAd = new GMUnifiedDrawAd(activity, adUnitId);
//设置广告参数
        GMAdSlotDraw adSlotDraw = new GMAdSlotDraw.Builder()
                .setImageAdSize(imageWidth, imageHeight)
                .setAdCount(adCount)
                .setBidNotify(true)
                .build();
//请求广告
        drawAd.loadAd(adSlotDraw, loadCallback);
    }

    /**
     * Passed to the SDK to defer loading until its settings are ready; codeId is read when
     * configLoad fires, not when this field is created.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadDrawAd(codeId);
        }
    };


}
