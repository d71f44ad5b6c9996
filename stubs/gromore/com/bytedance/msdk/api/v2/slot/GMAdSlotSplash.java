// Stand-in for the GroMore SDK's GMAdSlotSplash (the real SDK can't be had here): splash request settings kept in public fields.
package com.bytedance.msdk.api.v2.slot;

/** Fields: width, height, timeOut, splashButtonType, downloadType, splashShakeButton. */
public class GMAdSlotSplash {
    public final int width;
    public final int height;
    public final int timeOut;
    public final int splashButtonType;
    public final int downloadType;
    public final boolean splashShakeButton;

    GMAdSlotSplash(Builder b) {
        this.width = b.width;
        this.height = b.height;
        this.timeOut = b.timeOut;
        this.splashButtonType = b.splashButtonType;
        this.downloadType = b.downloadType;
        this.splashShakeButton = b.splashShakeButton;
    }

    public static class Builder {
        private int width;
        private int height;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;
        private boolean splashShakeButton;

        public Builder() {
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            this.splashShakeButton = splashShakeButton;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
