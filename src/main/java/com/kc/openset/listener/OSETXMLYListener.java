package com.kc.openset.listener;

/** The answer to OSETXM.showXM. */
public interface OSETXMLYListener {
    void onSuccess();

    /**
     * A failure carries only a message; there is no error code.
     */
    void onError(String msg);
}
