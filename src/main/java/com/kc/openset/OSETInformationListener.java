package com.kc.openset;

import android.view.View;

import java.util.List;

/** What an app hears from an information (feed) ad; each ad is one view. */
public interface OSETInformationListener {
    /**
     * Each later callback passes the view of the ad it concerns.
     */
    void loadSuccess(List<View> views);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onRenderFail(View view);

    void onRenderSuess(View view);

    void onVideoStart(View view);

    void onVideoPause(View view);

    void onVideoComplete(View view);

    void onVideoPlayError(View view, String code, String msg);
}
