// Stand-in for the iBookStar SDK's YmConfig (the real SDK can't be had here): initNovel does nothing.
package com.iBookStar.views;

import android.app.Application;

public class YmConfig {

    public static void initNovel(Application application, String appId) {
    }
}
