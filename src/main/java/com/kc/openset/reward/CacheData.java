package com.kc.openset.reward;

import com.kc.openset.sdk.BaseSdk;

/** One loaded reward ad in the cache: the loader that shows it, the ad, its network, request and slot. */
public class CacheData {
    /**
     * All fields are final, so a cached entry never changes after it is made.
     */
    public final BaseSdk sdk;
    public final Object ad;
    public final String adCompanyType;
    public final String requestId;
    public final String adid;

    public CacheData(BaseSdk sdk, Object ad, String adCompanyType, String requestId, String adid) {
        this.sdk = sdk;
        this.ad = ad;
        this.adCompanyType = adCompanyType;
        this.requestId = requestId;
        this.adid = adid;
    }

    @Override
    public String toString() {
        // sdk and ad are left out, so a logged entry shows only its network and ids.
        return "CacheData{" + adCompanyType + ", requestId=" + requestId + ", adid=" + adid + "}";
    }
}
