// Stand-in for the GDT (Tencent) SDK's GDTAdManager (the real SDK can't be had here): only reports an SDK info string.
package com.qq.e.comm.managers;

public class GDTAdManager {
    public String getSDKInfo(String key) {
        return "gdt-stub appId=" + GDTAdSdk.appId;
    }
}
