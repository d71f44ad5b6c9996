package com.kc.openset.adapter;

import com.kc.openset.log.Logger;

/**
 * Hands a splash over to Tuia. Tuia's splash is run by the host's own Tuia integration (init only
 * checks that it is present), so the sequence passes nothing to it and stops here.
 */
public class TuiaAdLoader {
    /**
     * Only logs; it calls no Tuia API and tells no listener anything.
     */
    public void load() {
        Logger.d("TuiaSDK", "showSplash-load: handed over to the host's Tuia integration");
    }
}
