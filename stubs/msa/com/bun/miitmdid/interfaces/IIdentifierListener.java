// Stand-in for the MSA device-id SDK's IIdentifierListener (the real SDK can't be had here): receives the device ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
