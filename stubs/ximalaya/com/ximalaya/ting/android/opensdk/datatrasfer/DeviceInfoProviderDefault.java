// Stand-in for the Ximalaya open SDK's DeviceInfoProviderDefault (the real SDK can't be had here): a default provider meant to be subclassed.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

/**
 * The default knows no OAID and returns "". Test-visible record: {@code context} (the constructor argument).
 */
public class DeviceInfoProviderDefault implements IDeviceInfoProvider {

    public final Context context;

    public DeviceInfoProviderDefault(Context context) {
        this.context = context;
    }

    @Override
    public String oaid() {
        return "";
    }
}
