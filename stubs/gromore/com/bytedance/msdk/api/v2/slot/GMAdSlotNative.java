// Stand-in for the GroMore SDK's GMAdSlotNative (the real SDK can't be had here): native (feed) request settings kept in public fields.
package com.bytedance.msdk.api.v2.slot;

/** Fields: adStyleType, width, height, adCount (default 1). */
public class GMAdSlotNative {
    public final int adStyleType;
    public final int width;
    public final int height;
    public final int adCount;

    GMAdSlotNative(Builder b) {
        this.adStyleType = b.adStyleType;
        this.width = b.width;
        this.height = b.height;
        this.adCount = b.adCount;
    }

    public static class Builder {
        private int adStyleType;
        private int width;
        private int height;
        private int adCount = 1;

        public Builder() {
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
