package com.kc.openset.listener;

/** The answer to OSETSDK.init. */
public interface OSETInitListener {
    void onSuccess();

    /**
     * Carries only a message and no error code, unlike the ad listeners.
     */
    void onError(String msg);
}
