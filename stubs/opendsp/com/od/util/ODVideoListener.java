// Stand-in for the OpenDsp SDK's ODVideoListener (the real SDK can't be had here): reward and full-screen video callbacks.
package com.od.util;

public interface ODVideoListener {

    void onLoad();

    void onNo(int code, String message);

    void onShow();

    void onClick();

    void onVideoEnd();

    void onVideoSkip();

    void onClose();
}
