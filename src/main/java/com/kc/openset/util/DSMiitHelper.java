/*
 * Bridges the MSA identifier SDK to a MiitIdListener: getDeviceIds starts that SDK with this
 * object as its callback, and the oaid, or an empty one, reaches the listener either at once or
 * later through OnSupport.
 */
package com.kc.openset.util;

import android.content.Context;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.kc.openset.core.MiitIdListener;

/** Reads the oaid through the MSA SDK and hands it to the listener ("" when the device gives none). */
public class DSMiitHelper implements IIdentifierListener {
    private final MiitIdListener listener;

    public DSMiitHelper(MiitIdListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // For these four failure codes the helper answers the listener itself at once, and any
        // other code leaves the answer to OnSupport.
        if (code == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT || code == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE
                || code == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT || code == ErrorCode.INIT_HELPER_CALL_ERROR) {
            listener.onIdsValid("");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        listener.onIdsValid(isSupport && supplier != null ? supplier.getOAID() : "");
    }
}
