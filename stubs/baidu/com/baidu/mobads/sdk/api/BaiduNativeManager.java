// Stand-in for the Baidu SDK's BaiduNativeManager (the real SDK can't be had here): loadExpressAd posts one ExpressResponse or onNoAd.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * loadExpressAd(): a slot id starting with "-" posts onNoAd(3, message); any other id posts
 * onNativeLoad with a list of one ExpressResponse.
 */
public class BaiduNativeManager {
    public static final int NO_AD_CODE = 3;

    private final Context context;
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adPlaceId == null || adPlaceId.startsWith("-")) {
                    listener.onNoAd(NO_AD_CODE, "no ad for " + adPlaceId);
                    return;
                }
                List<ExpressResponse> list = new ArrayList<>();
                list.add(new ExpressResponse(context));
                listener.onNativeLoad(list);
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
