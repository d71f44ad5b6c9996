// Stand-in for the XLX voice-read SDK's AdSlot (the real SDK can't be had here): request options built by AdSlot.Builder.
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {

    public final String mediaUserId;

    AdSlot(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public static class Builder {

        private String mediaUserId;

        public Builder mediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mediaUserId);
        }
    }
}
