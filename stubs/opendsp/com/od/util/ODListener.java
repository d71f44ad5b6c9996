// Stand-in for the OpenDsp SDK's ODListener (the real SDK can't be had here): splash, banner and interstitial callbacks.
package com.od.util;

public interface ODListener {

    void onShow();

    void onNo(int code, String message);

    void onClick();

    void onClose();
}
