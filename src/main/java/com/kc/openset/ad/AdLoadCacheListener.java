/*
 * Callback for one ad load: success carries the loaded ad and its ids, failure only the ids, and a
 * separate timeout.
 */
package com.kc.openset.ad;

import com.kc.openset.sdk.BaseSdk;

public interface AdLoadCacheListener {
    void onSuccess(BaseSdk baseSdk, Object ad, String adCompanyType, String requestId, String adid);

    void onFail(String requestId, String adid);

    void onTimeOut();
}
