// Stand-in for the GroMore SDK's GMAdSlotBanner (the real SDK can't be had here): banner request settings kept in public fields.
package com.bytedance.msdk.api.v2.slot;

/** Fields: bannerSize, width, height. */
public class GMAdSlotBanner {
    public final int bannerSize;
    public final int width;
    public final int height;

    GMAdSlotBanner(Builder b) {
        this.bannerSize = b.bannerSize;
        this.width = b.width;
        this.height = b.height;
    }

    public static class Builder {
        private int bannerSize;
        private int width;
        private int height;

        public Builder() {
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
