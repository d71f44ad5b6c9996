/*
 * Receives the interaction callbacks of one KsFeedAd and ties them to the view built for it.
 * Click, show and dislike each post a runnable to the activity's UI thread, and that runnable
 * reads this object's fields to track the event and call the OSETInformationListener with the
 * view. The download-tips callbacks are only logged.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.Logger;
import com.kwad.sdk.api.KsFeedAd;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final KsAdapter adapter;
    public final Activity activity;
    public final String promoteId;
    /**
     * The tag on this view is the ad's index string, and FeedClickRunnable uses it as part of its
     * dedup key.
     */
    public final View view;
    public final String posId;
    public final String slotId;
    /**
     * All three runnables call this without a null check, so it must be non-null.
     */
    public final OSETInformationListener listener;

    public FeedInteractionListener(KsAdapter adapter, Activity activity, String promoteId, View contentView, String posId, String slotId, OSETInformationListener listener) {
        this.adapter = adapter;
        this.activity = activity;
        this.promoteId = promoteId;
        this.view = contentView;
        this.posId = posId;
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        Logger.debug("KSSDK", "setInformationListener-onAdClicked");
        activity.runOnUiThread(new FeedClickRunnable(this));
    }

    @Override
    public void onAdShow() {
        Logger.debug("KSSDK", "setInformationListener-onAdShow");
        activity.runOnUiThread(new FeedShowRunnable(this));
    }

    @Override
    public void onDislikeClicked() {
        Logger.debug("KSSDK", "setInformationListener-onDislikeClicked");
        activity.runOnUiThread(new FeedCloseRunnable(this));
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Logger.debug("KSSDK", "setInformationListener-onDownloadTipsDialogDismiss");

    }

    @Override
    public void onDownloadTipsDialogShow() {
        Logger.debug("KSSDK", "setInformationListener-onDownloadTipsDialogShow");
    }

}
