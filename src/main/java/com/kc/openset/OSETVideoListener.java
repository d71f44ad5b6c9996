package com.kc.openset;

/** What an app hears from a reward or full-screen video; a key is the md5 of the ad's cache key. */
public interface OSETVideoListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose(String key);

    void onVideoStart();

    void onVideoEnd(String key);

    void onReward(String key);

    void onError(String code, String msg);
}
