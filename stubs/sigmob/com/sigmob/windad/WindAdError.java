// Stand-in for the Sigmob SDK's WindAdError (the real SDK can't be had here): an error code and message.
package com.sigmob.windad;

public class WindAdError {
    /** Code used by the stand-ins for a slot that gets no ad. */
    public static final int NO_AD_CODE = 3;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindAdError{" + errorCode + ", " + message + "}";
    }
}
