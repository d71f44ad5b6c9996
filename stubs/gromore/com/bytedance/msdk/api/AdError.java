// Stand-in for the GroMore SDK's AdError (the real SDK can't be had here): an error code and message in public fields.
package com.bytedance.msdk.api;

public class AdError {
    /** Stand-in code used for a no-fill answer (slot id starting with "-"). */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
