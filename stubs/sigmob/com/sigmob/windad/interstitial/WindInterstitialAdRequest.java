// Stand-in for the Sigmob SDK's WindInterstitialAdRequest (the real SDK can't be had here): keeps the placement id.
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
