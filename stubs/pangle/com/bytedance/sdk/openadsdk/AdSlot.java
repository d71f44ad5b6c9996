// Stand-in for the Pangle (CSJ) SDK's AdSlot (the real SDK can't be had here): an ad request built by AdSlot.Builder; public fields keep what was set.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final String codeId;
    /** Ads to return for express loads; at least one is always returned. */
    public final int adCount;
    public final float expressViewAcceptedWidth;
    public final float expressViewAcceptedHeight;
    public final int imageAcceptedWidth;
    public final int imageAcceptedHeight;
    public final boolean supportDeepLink;

    AdSlot(Builder b) {
        this.codeId = b.codeId;
        this.adCount = b.adCount;
        this.expressViewAcceptedWidth = b.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = b.expressViewAcceptedHeight;
        this.imageAcceptedWidth = b.imageAcceptedWidth;
        this.imageAcceptedHeight = b.imageAcceptedHeight;
        this.supportDeepLink = b.supportDeepLink;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        private boolean supportDeepLink;

        public Builder() {
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewAcceptedWidth = width;
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageAcceptedWidth = width;
            this.imageAcceptedHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
