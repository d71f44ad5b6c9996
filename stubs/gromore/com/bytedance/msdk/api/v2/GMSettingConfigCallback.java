// Stand-in for the GroMore SDK's GMSettingConfigCallback (the real SDK can't be had here): told when the mediation config is ready.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
