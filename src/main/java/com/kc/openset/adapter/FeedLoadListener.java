/*
 * Handles the result of a KsLoadManager feed load. On success it builds a view for each KsFeedAd,
 * binds each view through KsAdapter.bindFeedAd, and hands the list to the OSETInformationListener.
 * An error posts a FeedErrorRunnable to the UI thread. A dead activity, an empty list, or a list
 * where no ad yields a view ends in SDKItemLoadListener.onerror instead.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final KsAdapter adapter;
    public final Activity activity;
    public final String posId;
    public final String promoteId;
    public final String slotId;
    public final SDKItemLoadListener loadListener;
    public final OSETInformationListener informationListener;

    public FeedLoadListener(KsAdapter adapter, Activity activity, String posId, String promoteId, String slotId, SDKItemLoadListener loadListener, OSETInformationListener listener) {
        this.adapter = adapter;
        this.activity = activity;
        this.posId = posId;
        this.promoteId = promoteId;
        this.slotId = slotId;
        this.loadListener = loadListener;
        this.informationListener = listener;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new FeedErrorRunnable(this, code, message));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A null, finishing or, on API 17 and up, destroyed activity fails the load before any
        // view is built; isDestroyed exists only from API 17.
        if (activity == null || ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing())) {
            Logger.error("KSSDK", "showInformation-onFeedAdLoad activity已销毁");
            loadListener.onerror();
            return;
        }
        if (list == null || list.size() == 0) {
            Logger.warn("KSSDK", "showInformation-onFeedAdLoad code:K  获取广告数量为0");
            loadListener.onerror();
            return;
        }
        // Success is reported as soon as the list is non-empty, even if every getFeedView then
        // returns null and the load fails below.
        OsetUtils.trackEventWithAd("http://stats.example/track/event/request_success", posId, activity, promoteId, slotId, 5, "kuaishou"
                , adapter.userId);
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View contentView = list.get(i).getFeedView(activity);
            if (contentView != null) {
                // The tag is the index in the SDK list, not in viewList. If ad 1 gives no view,
                // the two views carry tags "0" and "2".
                contentView.setTag("" + i);
                adapter.bindFeedAd(activity, promoteId, slotId, contentView, list.get(i), informationListener, posId);
                viewList.add(contentView);
            }
        }
        if (viewList.isEmpty()) {
            Logger.warn("KSSDK", "showInformation-onFeedAdLoad code:K  获取广告数量为0 (getFeedView为空)");
            loadListener.onerror();
        } else {
            Logger.warn("KSSDK", "showInformation-onFeedAdLoad ");
            // Views come in list order, and each already has its interaction listener.
            informationListener.loadSuccess(viewList);
        }
    }
}
