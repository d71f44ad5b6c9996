/*
 * Runs on the UI thread after an entry element loads. It asks the element for its view and
 * installs a click handler that opens TestContentAllianceActivity with posId and promoteId and
 * then calls toVideoPage. The view then goes to the caller through loadSuccess.
 */
package com.kc.openset.adapter;

import android.content.Intent;
import android.view.View;

import com.kc.openset.TestContentAllianceActivity;
import com.kc.openset.log.Logger;
import com.kwad.sdk.api.KsEntryElement;

public class EntryViewRunnable implements Runnable {
    public final EntryLoadListener owner;
    public final KsEntryElement element;

    public EntryViewRunnable(EntryLoadListener owner, KsEntryElement element) {
        this.owner = owner;
        this.element = element;
    }

    @Override
    public void run() {
        Logger.debug("KSSDK", "showVideoContentForView-onEntryLoad");
        View entryView = element.getEntryView(owner.activity, new KsEntryElement.OnFeedClickListener() {
            @Override
            public void handleFeedClick(int entryType, int position, View view) {
                Intent intent = new Intent(owner.activity, TestContentAllianceActivity.class);
                // posId must parse as a long: Long.valueOf throws NumberFormatException otherwise,
                // and the value is put as a Long extra.
                intent.putExtra("posId", Long.valueOf(owner.posId));
                intent.putExtra("promoteId", owner.promoteId);
                owner.activity.startActivity(intent);
                if (owner.listener != null) {
                    owner.listener.toVideoPage();
                }
                Logger.debug("KSSDK", "showVideoContentForView-onEntryLoad-handleFeedClick 短视频view被点击，跳转到视频详情页");
            }
        });
        // With a null listener the view is built but nobody receives it.
        if (owner.listener != null) {
            owner.listener.loadSuccess(entryView);
        }
    }
}
