package com.kc.openset;

/** What an app hears from a splash, banner or insert ad. */
public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    /**
     * The code and its message; AdSequence's codes begin with "S", e.g. S70002.
     */
    void onError(String code, String msg);
}
