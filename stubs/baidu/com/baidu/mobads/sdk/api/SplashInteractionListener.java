// Stand-in for the Baidu SDK's SplashInteractionListener (the real SDK can't be had here): the splash callbacks the project implements.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdClick();

    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
