package com.kc.openset.sdk.fpinsert;

/** What the fill's insert ad reports. */
public interface FPInsertlistener {
    /**
     * There is no error callback, so a failed insert is not reported through this interface.
     */
    void onShow();

    void onClick();

    void onClose();
}
