// Stand-in for the GroMore SDK's GMAdSlotRewardVideo (the real SDK can't be had here): reward-video request settings kept in public fields.
package com.bytedance.msdk.api.v2.slot;

/** Fields: userID, orientation. */
public class GMAdSlotRewardVideo {
    public final String userID;
    public final int orientation;

    GMAdSlotRewardVideo(Builder b) {
        this.userID = b.userID;
        this.orientation = b.orientation;
    }

    public static class Builder {
        private String userID;
        private int orientation;

        public Builder() {
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
