/*
 * Relays each playback event of a content-page video to the fragment given at construction. Every
 * callback logs the item's position and the event name at error level, then passes a matching
 * state label such as "PlayStart" or "PlayError" to TestContentAllianceFragment.updateVideoState.
 */
package com.kc.openset.callback;

import android.util.Log;

import com.kc.openset.TestContentAllianceFragment;
import com.kc.openset.strings.TextBuilder;
import com.kwad.sdk.api.KsContentPage;

public class VideoPageListener implements KsContentPage.VideoListener {

    /**
     * Fragment whose video state is updated on every event; it is passed to the static
     * updateVideoState rather than having a method called on it.
     */
    public final TestContentAllianceFragment fragment;

    public VideoPageListener(TestContentAllianceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", TextBuilder.of("position: ").append(contentItem.position).append("视频PlayCompleted").toString());
        TestContentAllianceFragment.updateVideoState(fragment, "PlayCompleted");
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
        // The what and extra codes are not used, so the fragment sees only the "PlayError" label,
        // whatever the cause.
        Log.e("ContentPage", TextBuilder.of("position: ").append(contentItem.position).append("视频PlayError").toString());
        TestContentAllianceFragment.updateVideoState(fragment, "PlayError");
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", TextBuilder.of("position: ").append(contentItem.position).append("视频PlayPaused").toString());
        TestContentAllianceFragment.updateVideoState(fragment, "PlayPaused");
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", TextBuilder.of("position: ").append(contentItem.position).append("视频PlayResume").toString());
        TestContentAllianceFragment.updateVideoState(fragment, "PlayResume");
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", TextBuilder.of("position: ").append(contentItem.position).append("视频PlayStart").toString());
        TestContentAllianceFragment.updateVideoState(fragment, "PlayStart");
    }
}
