// Stand-in for the Pangle (CSJ) SDK's TTAdDislike (the real SDK can't be had here): only the holder of the dislike callback interface.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
