// Stand-in for the GroMore SDK's GMAdOptionUtil (the real SDK can't be had here): hands out GDT slot-option builders.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/** {@code lastGDTOption} is the builder most recently handed out (never null after the first call). */
public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder lastGDTOption;

    private GMAdOptionUtil() {
    }

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        lastGDTOption = new GMAdSlotGDTOption.Builder();
        return lastGDTOption;
    }
}
