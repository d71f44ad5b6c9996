// Stand-in for the GroMore SDK's GMAdConfig (the real SDK can't be had here): the built init config; values are kept in public fields.
package com.bytedance.msdk.api.v2;

/** Fields (read them in tests): appId, appName, debug, publisherDid, pangleOption. */
public class GMAdConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;
    public final String publisherDid;
    public final GMPangleOption pangleOption;

    GMAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.debug = b.debug;
        this.publisherDid = b.publisherDid;
        this.pangleOption = b.pangleOption;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private String publisherDid;
        private GMPangleOption pangleOption;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            this.publisherDid = publisherDid;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            this.pangleOption = pangleOption;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
