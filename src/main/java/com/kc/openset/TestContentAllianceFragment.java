/*
 * Hosts Kuaishou's content page inside its own layout, loaded for the long posId in its arguments.
 * A VideoPageListener built on this fragment is attached to the page, and videoState holds
 * whatever state updateVideoState last stored. The four playback callbacks of
 * OSETVideoContentFragmentListener only log the position and whether the item is an ad.
 */
package com.kc.openset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kc.openset.adapter.KsAdapter;
import com.kc.openset.callback.VideoPageListener;
import com.kc.openset.listener.OSETVideoContentFragmentListener;
import com.kc.openset.log.Logger;
import com.kwad.sdk.api.KsContentPage;

/**
 * Shows Kuaishou's content page for its posId argument and keeps the state of the video that
 * plays there; promoteId names the entry it came from.
 */
public class TestContentAllianceFragment extends Fragment implements OSETVideoContentFragmentListener {
    public String videoState;
    public KsContentPage contentPage;

    /** Keeps the state ("PlayStart", "PlayPaused", "PlayResume", "PlayCompleted", "PlayError") of the page's video. */
    public static void updateVideoState(TestContentAllianceFragment fragment, String state) {
        // Only the last state is kept; earlier ones are overwritten.
        fragment.videoState = state;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.oset_fragment_content_alliance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments; a missing posId
        // reads as 0.
        contentPage = new KsAdapter().loadContentPage(requireArguments().getLong("posId"), this);
        contentPage.addVideoListener(new VideoPageListener(this));
        // The page's fragment goes into the child fragment manager so it follows this fragment's
        // lifecycle; commitNow attaches it before onViewCreated returns.
        getChildFragmentManager().beginTransaction().replace(R.id.oset_fl_page, contentPage.getFragment()).commitNow();
    }

    @Override
    public void startVideo(int position, boolean isAd) {
        Logger.d("ContentPage", "startVideo " + position + " ad=" + isAd);
    }

    @Override
    public void pauseVideo(int position, boolean isAd) {
        Logger.d("ContentPage", "pauseVideo " + position + " ad=" + isAd);
    }

    @Override
    public void resumeVideo(int position, boolean isAd) {
        Logger.d("ContentPage", "resumeVideo " + position + " ad=" + isAd);
    }

    @Override
    public void endVideo(int position, boolean isAd) {
        Logger.d("ContentPage", "endVideo " + position + " ad=" + isAd);
    }
}
