/*
 * Receives the result of a KsLoadManager entry-element load and moves it to the UI thread. A
 * loaded KsEntryElement goes to EntryViewRunnable, which reads this object's fields to build the
 * entry view and wire its clicks. An error is passed to the OSETVideoContentListener with the code
 * as text.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;

public class EntryLoadListener implements KsLoadManager.EntryElementListener<KsEntryElement> {
    public final Activity activity;
    public final OSETVideoContentListener listener;
    public final String posId;
    public final String promoteId;

    public EntryLoadListener(KsAdapter adapter, Activity activity, OSETVideoContentListener listener, String posId, String promoteId) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.promoteId = promoteId;

    }

    @Override
    public void onEntryLoad(KsEntryElement ksEntryElement) {
        activity.runOnUiThread(new EntryViewRunnable(this, ksEntryElement));
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With a null listener the error is still logged but nobody is told.
                if (listener != null) {
                    listener.onError(TextBuilder.appendAndGet(new StringBuilder(), errorCode, ""), errorMessage);
                }
                Logger.debug("KSSDK", TextBuilder.newBuilder("showVideoContentForView-onError code=").append(errorCode).append(" message=").append(errorMessage).toString());
            }
        });
    }
}
