// Stand-in for the iFlytek ad SDK's AdError (the real SDK can't be had here): an error code and message.
package com.iflytek.voiceads.config;

public class AdError {

    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
