// Stand-in for the MSA device-id SDK's MdidSdkHelper (the real SDK can't be had here): plays the device's id service.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * As a stand-in for the device's id service, InitSdk answers on the calling thread: it calls
 * listener.OnSupport(true, supplier) with a supplier whose OAID is a stable id derived from the
 * context's package name (a name-based UUID of "oaid:" + package name), then returns 0.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogEnabled, IIdentifierListener listener) {
        final String oaid = UUID.nameUUIDFromBytes(
                ("oaid:" + context.getPackageName()).getBytes(Charset.forName("UTF-8"))).toString();
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        return 0;
    }
}
