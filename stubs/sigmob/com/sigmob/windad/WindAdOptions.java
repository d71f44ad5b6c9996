// Stand-in for the Sigmob SDK's WindAdOptions (the real SDK can't be had here): holds the app id and app key.
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
