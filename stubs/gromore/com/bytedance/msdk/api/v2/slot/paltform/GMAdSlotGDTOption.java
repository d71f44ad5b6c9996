// Stand-in for the GroMore SDK's GMAdSlotGDTOption (the real SDK can't be had here): GDT-specific slot options (only the logo params are used).
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    public static class Builder {
        /** Last value given to setNativeAdLogoParams. */
        public FrameLayout.LayoutParams nativeAdLogoParams;

        public Builder() {
        }

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            this.nativeAdLogoParams = params;
            return this;
        }
    }
}
