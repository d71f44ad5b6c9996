// Stand-in for the GroMore SDK's GMAdSlotDraw (the real SDK can't be had here): draw-feed request settings kept in public fields.
package com.bytedance.msdk.api.v2.slot;

/** Fields: width, height, adCount (default 1), bidNotify. */
public class GMAdSlotDraw {
    public final int width;
    public final int height;
    public final int adCount;
    public final boolean bidNotify;

    GMAdSlotDraw(Builder b) {
        this.width = b.width;
        this.height = b.height;
        this.adCount = b.adCount;
        this.bidNotify = b.bidNotify;
    }

    public static class Builder {
        private int width;
        private int height;
        private int adCount = 1;
        private boolean bidNotify;

        public Builder() {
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

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public GMAdSlotDraw build() {
            return new GMAdSlotDraw(this);
        }
    }
}
