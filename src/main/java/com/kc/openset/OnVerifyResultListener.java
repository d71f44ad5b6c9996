package com.kc.openset;

/** The server's answer to a reward verify: true when it recorded that reward. */
public interface OnVerifyResultListener {
    void onVerifyResult(boolean verified);
}
