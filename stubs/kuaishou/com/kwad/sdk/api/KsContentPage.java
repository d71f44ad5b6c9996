// Stand-in for the Kuaishou SDK's KsContentPage (the real SDK can't be had here): only the nested VideoListener and ContentItem the project names.
package com.kwad.sdk.api;

/**
 * Nothing in the project obtains a content page yet, so only the nested types exist. ContentItem
 * has public fields position and materialType (2 means an ad).
 */
public interface KsContentPage {

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    class ContentItem {
        public int position;
        public int materialType;

        public ContentItem() {
        }
    }
}
