/*
 * Forwards content-page video playback events to an OSETVideoContentFragmentListener, passing each
 * item's position and whether its materialType equals 2. Each event is dropped when the listener
 * is null, and playback errors are not forwarded. The holder argument is not stored.
 */
package com.kc.openset.adapter;

import com.kc.openset.listener.OSETVideoContentFragmentListener;
import com.kwad.sdk.api.KsContentPage;

public class KsVideoListenerAdapter implements KsContentPage.VideoListener {
    public final OSETVideoContentFragmentListener listener;

    public KsVideoListenerAdapter(KsAdapter holder, OSETVideoContentFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        // The same position and boolean are sent for start, pause, resume and completion, so the
        // listener can match events for the same item.
        if (this.listener != null)
            this.listener.startVideo(contentItem.position,contentItem.materialType == 2);
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (this.listener != null)
            this.listener.pauseVideo(contentItem.position,contentItem.materialType == 2);
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (this.listener != null)
            this.listener.resumeVideo(contentItem.position,contentItem.materialType == 2);
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (this.listener != null)
            this.listener.endVideo(contentItem.position,contentItem.materialType == 2);
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

    }


}
