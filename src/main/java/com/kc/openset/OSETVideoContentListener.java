package com.kc.openset;

import android.view.View;

/** What an app hears from a video content entry. */
public interface OSETVideoContentListener {
    void loadSuccess(View view);

    void onError(String code, String msg);

    /**
     * Called with no arguments when the video page is to be opened.
     */
    void toVideoPage();
}
