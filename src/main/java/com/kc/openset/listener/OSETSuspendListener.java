package com.kc.openset.listener;

/** What an app hears from a suspend (floating image) ad. */
public interface OSETSuspendListener {
    void loadSuccess();

    /**
     * Errors carry a code and a message as strings; success carries nothing.
     */
    void onError(String code, String msg);
}
