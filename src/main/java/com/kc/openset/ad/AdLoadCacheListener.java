package com.kc.openset.ad;

import com.kc.openset.sdk.BaseSdk;

public interface AdLoadCacheListener {
    void onSuccess(BaseSdk baseSdk, Object o, String requestId, String sdkName, String adSource);

    void onFail(String code, String msg);

    void onTimeOut();
}
