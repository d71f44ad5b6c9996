// Stand-in for the Kuaishou SDK's KsContentPage (the real SDK can't be had here): a content page whose fragment plays its first video when shown.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A content page of a scene (KsLoadManager.loadContentPage). Its fragment shows one plain view;
 * when the fragment resumes, the first item (position 0, materialType 1) starts and then
 * completes, each posted to the main looper and told to every added VideoListener.
 */
public class KsContentPage {
    public final KsScene scene;
    public final List<VideoListener> videoListeners = new ArrayList<>();
    private Fragment fragment;

    KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class ContentItem {
        public int position;
        public int materialType;

        public ContentItem() {
        }
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment(this);
        }
        return fragment;
    }

    public static class PageFragment extends Fragment {
        private final KsContentPage page;

        public PageFragment() {
            this(null);
        }

        PageFragment(KsContentPage page) {
            this.page = page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page == null) {
                return;
            }
            final ContentItem item = new ContentItem();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoListener listener : page.videoListeners) {
                        listener.onVideoPlayStart(item);
                    }
                    // Completion follows start at once here; the real SDK reports it when the
                    // video ends.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (VideoListener listener : page.videoListeners) {
                                listener.onVideoPlayCompleted(item);
                            }
                        }
                    });
                }
            });
        }
    }
}
