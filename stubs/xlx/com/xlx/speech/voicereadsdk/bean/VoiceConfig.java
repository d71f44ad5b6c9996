// Stand-in for the XLX voice-read SDK's VoiceConfig (the real SDK can't be had here): app id and secret built by VoiceConfig.Builder.
package com.xlx.speech.voicereadsdk.bean;

public class VoiceConfig {

    public final String appId;
    public final String appSecret;

    VoiceConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public static class Builder {

        private String appId;
        private String appSecret;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(appId, appSecret);
        }
    }
}
