package com.kc.openset.listener;

/** The video events of a content page: the item's position and whether it is an ad. */
public interface OSETVideoContentFragmentListener {
    /**
     * Every event carries the same pair, so an app can tell ad plays from content plays.
     */
    void startVideo(int position, boolean isAd);

    void pauseVideo(int position, boolean isAd);

    void resumeVideo(int position, boolean isAd);

    void endVideo(int position, boolean isAd);
}
