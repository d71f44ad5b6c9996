package com.kc.openset.sdk.rta;

/** What an RTA splash reports. */
public interface RTAListener {
    void onShow();

    void onClick();

    void onClose();

    /**
     * code is "-1" for a failed request, "-2" for an unreadable answer, otherwise the server's own
     * code.
     */
    void onError(String code, String message);
}
