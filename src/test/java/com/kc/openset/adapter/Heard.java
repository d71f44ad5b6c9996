package com.kc.openset.adapter;

import android.view.View;

import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.SDKItemLoadListener;

import java.util.ArrayList;
import java.util.List;

/** Records what the adapters' loads report, in order, as a caller's listeners would hear it. */
class Heard implements OSETInformationListener, OSETDrawInformationListener, OSETVideoListener, SDKItemLoadListener {
    final List<String> events = new ArrayList<>();
    final List<View> views = new ArrayList<>();

    boolean has(String event) {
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
    @Override public void onAdClicked(View view) { events.add("onClick"); }
    @Override public void onAdShow(View view) { events.add("onShow"); }
    @Override public void onVideoAdStartPlay() { events.add("onVideoStart"); }
    @Override public void onVideoAdPaused() { events.add("onVideoPause"); }
    @Override public void onVideoAdContinuePlay() { events.add("onVideoResume"); }
    @Override public void onVideoAdComplete() { events.add("onVideoComplete"); }
    @Override public void onLoad() { events.add("onLoad"); }
    @Override public void onShow() { events.add("onShow"); }
    @Override public void onClick() { events.add("onClick"); }
    @Override public void onClose(String key) { events.add("onClose"); }
    @Override public void onVideoStart() { events.add("onVideoStart"); }
    @Override public void onVideoEnd(String key) { events.add("onVideoEnd"); }
    @Override public void onReward(String key) { events.add("onReward"); }
    @Override public void onError(String code, String msg) { events.add("onError"); }
    @Override public void onLoad(String sdkName) { events.add("filled " + sdkName); }
    @Override public void onerror() { events.add("onerror"); }
}
