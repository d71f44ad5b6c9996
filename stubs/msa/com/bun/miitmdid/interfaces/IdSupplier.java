// Stand-in for the MSA device-id SDK's IdSupplier (the real SDK can't be had here): the ids handed to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
