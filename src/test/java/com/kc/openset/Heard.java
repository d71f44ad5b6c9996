/*
 * Records, in one list, what the SDK reports through any of five listener interfaces, so one
 * instance can be passed to whichever entry point a test drives. Callbacks from different
 * interfaces that mean the same thing write the same label; for example onAdClicked and
 * onClick(View) both write onClick. That lets tests compare sequences without caring which
 * interface fired. loadSuccess also keeps the views it is given.
 */
package com.kc.openset;

import android.view.View;

import com.kc.openset.listener.SDKItemLoadListener;

import java.util.ArrayList;
import java.util.List;

/** Records, in order, what the SDK reports to a caller's listeners. */
public class Heard implements OSETListener, OSETInformationListener, OSETDrawInformationListener, OSETVideoListener,
        SDKItemLoadListener {
    /**
     * Public so tests can alias it and clear it between steps; clearing it also resets what has()
     * sees.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Views from every loadSuccess pile up here in arrival order, and nothing in this class ever
     * clears them.
     */
    public final List<View> views = new ArrayList<>();

    public boolean has(String event) {
        return events.contains(event);
    }

    @Override public void loadSuccess(List<View> list) { views.addAll(list); events.add("loadSuccess"); }
    @Override public void onShow(View view) { events.add("onShow"); }
    @Override public void onClick(View view) { events.add("onClick"); }
    @Override public void onClose(View view) { events.add("onClose"); }
    @Override public void onRenderFail(View view) { events.add("onRenderFail"); }
    @Override public void onRenderSuess(View view) { events.add("onRenderSuess"); }
    @Override public void onVideoStart(View view) { events.add("onVideoStart"); }
    @Override public void onVideoPause(View view) { events.add("onVideoPause"); }
    @Override public void onVideoComplete(View view) { events.add("onVideoComplete"); }
    @Override public void onVideoPlayError(View view, String code, String msg) { events.add("onVideoPlayError"); }
    /**
     * Shares the onClick label with the View and no-argument forms.
     */
    @Override public void onAdClicked(View view) { events.add("onClick"); }
    @Override public void onAdShow(View view) { events.add("onShow"); }
    @Override public void onVideoAdStartPlay() { events.add("onVideoStart"); }
    @Override public void onVideoAdPaused() { events.add("onVideoPause"); }
    /**
     * The only label here with no same-named callback in another interface.
     */
    @Override public void onVideoAdContinuePlay() { events.add("onVideoResume"); }
    @Override public void onVideoAdComplete() { events.add("onVideoComplete"); }
    @Override public void onLoad() { events.add("onLoad"); }
    @Override public void onShow() { events.add("onShow"); }
    @Override public void onClick() { events.add("onClick"); }
    @Override public void onClose(String key) { events.add("onClose"); }
    @Override public void onClose() { events.add("onClose"); }
    @Override public void onVideoStart() { events.add("onVideoStart"); }
    @Override public void onVideoEnd(String key) { events.add("onVideoEnd"); }
    @Override public void onReward(String key) { events.add("onReward"); }
    @Override public void onError(String code, String msg) { events.add("onError " + code); }
    /**
     * Records "filled" plus the SDK name, so it is kept apart from the plain onLoad label.
     */
    @Override public void onLoad(String sdkName) { events.add("filled " + sdkName); }
    /**
     * Lowercase and without arguments, so its label carries no error code, unlike onError.
     */
    @Override public void onerror() { events.add("onerror"); }
}
