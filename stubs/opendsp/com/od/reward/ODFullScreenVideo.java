// Stand-in for the OpenDsp SDK's ODFullScreenVideo (the real SDK can't be had here): a full-screen video, filled unless the slot id starts with "-", that plays through at once.
package com.od.reward;

import android.content.Context;

import com.od.util.ODVideoListener;

/**
 * For the project's missing full-screen load: {@code new ODFullScreenVideo(context, posId, listener).loadAd()}
 * loads and shows as the reward video stand-in does.
 */
public class ODFullScreenVideo extends ODRewardVideo {

    public ODFullScreenVideo(Context context, String posId, ODVideoListener listener) {
        super(context, posId, listener);
    }
}
