// Stand-in for the Kuaishou SDK's AdExposureFailedReason (the real SDK can't be had here): the bidding-loss reason, carrying the winning eCPM.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;

    public AdExposureFailedReason() {
    }
}
