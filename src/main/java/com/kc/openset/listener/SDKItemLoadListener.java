package com.kc.openset.listener;

/** How a network reports back to the sequence that tried it: filled, or try the next entry. */
public interface SDKItemLoadListener {
    void onLoad(String sdkName);

    /**
     * Carries no reason, so any failure detail has to be logged before this is called.
     */
    void onerror();
}
