// Stand-in for the iBookStar SDK's YmConfig (the real SDK can't be had here): records the novel init.
package com.iBookStar.views;

import android.app.Application;

/**
 * Test-visible record: {@code appId}, the id given to the last initNovel call (null before any).
 */
public class YmConfig {

    public static String appId;

    public static void initNovel(Application application, String appId) {
        YmConfig.appId = appId;
    }
}
