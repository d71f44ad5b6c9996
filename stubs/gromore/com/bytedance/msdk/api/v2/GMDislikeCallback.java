// Stand-in for the GroMore SDK's GMDislikeCallback (the real SDK can't be had here): dislike/close callbacks of a native ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
