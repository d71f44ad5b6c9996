// Stand-in for the Kuaishou SDK's KsScene (the real SDK can't be had here): the ad request (posId, size, count) built through its Builder.
package com.kwad.sdk.api;

/**
 * A negative posId gets no ad; any other fills. adNum defaults to 1; width/height default to 0.
 */
public class KsScene {
    public final long posId;
    public final int width;
    public final int height;
    public final int adNum;

    KsScene(Builder b) {
        this.posId = b.posId;
        this.width = b.width;
        this.height = b.height;
        this.adNum = b.adNum;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int height;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
