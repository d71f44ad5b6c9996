// Stand-in for the Baidu SDK's ExpressInterstitialListener (the real SDK can't be had here): the interstitial callbacks the project implements.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();

    void onADExposureFailed();

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errCode, String message);

    void onLpClosed();

    void onNoAd(int errCode, String message);

    void onVideoDownloadFailed();

    void onVideoDownloadSuccess();
}
