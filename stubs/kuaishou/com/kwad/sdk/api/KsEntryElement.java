// Stand-in for the Kuaishou SDK's KsEntryElement (the real SDK can't be had here): getEntryView returns one FrameLayout whose click calls handleFeedClick.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getEntryView returns one FrameLayout (the same one on every call); a click on it calls
 * handleFeedClick(0, 0, view) on the listener last given. There is no show or close callback, so
 * it has no child and reports nothing when shown. {@code public final long posId}.
 */
public class KsEntryElement {
    public final long posId;
    private View view;
    private OnFeedClickListener listener;

    public KsEntryElement(long posId) {
        this.posId = posId;
    }

    public interface OnFeedClickListener {
        void handleFeedClick(int entryType, int position, View view);
    }

    public View getEntryView(Context context, OnFeedClickListener clickListener) {
        this.listener = clickListener;
        if (view == null) {
            view = new FrameLayout(context);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.handleFeedClick(0, 0, v);
                    }
                }
            });
        }
        return view;
    }
}
