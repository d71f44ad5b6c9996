// Stand-in for the iFlytek ad SDK's IFLYAdSDK (the real SDK can't be had here): records global parameters.
package com.iflytek.voiceads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-visible record: {@code parameters} (every setParameter(key, value) call).
 */
public class IFLYAdSDK {

    public static final Map<String, String> parameters = new HashMap<String, String>();

    public static void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public static void init(Context context) {
    }
}
