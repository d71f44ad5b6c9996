// Stand-in for the Ximalaya open SDK's IDeviceInfoProvider (the real SDK can't be had here): supplies device ids to the SDK.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDeviceInfoProvider {

    String oaid();
}
