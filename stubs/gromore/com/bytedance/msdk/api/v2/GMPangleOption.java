// Stand-in for the GroMore SDK's GMPangleOption (the real SDK can't be had here): Pangle options kept in public fields.
package com.bytedance.msdk.api.v2;

/** Fields: titleBarTheme, allowShowNotify. */
public class GMPangleOption {
    public final int titleBarTheme;
    public final boolean allowShowNotify;

    GMPangleOption(Builder b) {
        this.titleBarTheme = b.titleBarTheme;
        this.allowShowNotify = b.allowShowNotify;
    }

    public static class Builder {
        private int titleBarTheme;
        private boolean allowShowNotify = true;

        public Builder() {
        }

        public Builder setTitleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
