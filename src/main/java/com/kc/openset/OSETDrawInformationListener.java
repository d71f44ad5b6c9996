package com.kc.openset;

import android.view.View;

import java.util.List;

/** What an app hears from a draw (vertical video) ad. */
public interface OSETDrawInformationListener {
    /**
     * Each view in the list is one ad; the later callbacks name that view.
     */
    void loadSuccess(List<View> views);

    void onAdClicked(View view);

    void onAdShow(View view);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();
}
