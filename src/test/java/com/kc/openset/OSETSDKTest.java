/*
 * Tests OSETSDK.init against the AdServer. With a normal key, every network key returned is stored
 * in prefs and that network's initialized flag is set. A full padding key starts the ADX init and
 * test log upload; a key the server rejects gives onError and starts nothing; with no server there
 * is onError, yet the ADX init still runs. setUp sets each public field of AdSwitches to false and
 * nulls adxAppId, so flags set by an earlier test cannot pass for this one's work.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.OSETInitListener;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.util.AdSwitches;
import com.od.OpenDsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class OSETSDKTest {
    private AdServer server;
    private Application app;
    private final List<String> heard = new ArrayList<>();

    private final OSETInitListener listener = new OSETInitListener() {
        @Override
        public void onSuccess() {
            heard.add("onSuccess");
        }

        @Override
        public void onError(String msg) {
            heard.add("onError " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // setBoolean with a null target only works on static boolean fields, so every public field
        // of AdSwitches has to be one.
        for (Field flag : AdSwitches.class.getFields()) {
            flag.setBoolean(null, false);
        }
        // Tests wait for this to become non-null as the sign that the ADX init ran.
        AppConfig.adxAppId = null;
        app = RuntimeEnvironment.getApplication();
        server = new AdServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void initStartsEveryNetworkTheServerSends() throws Exception {
        // a host app whose label is plain text, with no resource id
        ApplicationInfo appInfo = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        appInfo.labelRes = 0;
        appInfo.nonLocalizedLabel = "Host App";
        OSETSDK.getInstance().setUserId("user-7");
        OSETSDK.getInstance().init(app, "demo-app-key", listener);
        // Waits for the adscope key to be stored, then for both tracks, before any assertion reads
        // the prefs or the hits.
        Await.until("the adscope key", () -> !OsetUtils.getAdxPref(app, "adscope_appkey").isEmpty());
        Await.until("the init and user tracks", () -> !server.hits("/track/init").isEmpty() && !server.hits("/track/user").isEmpty());

        assertEquals("[onSuccess]", heard.toString());
        String[][] keys = {{"kuaishou", "90001"}, {"baidu", "bd-app-1"}, {"gromore", "gm-app-1"},
                {"chuanshanjia", "csj-app-1"}, {"sigmob", "sm-app-1"}, {"guangdiantong", "gdt-app-1"},
                {"opendsp", "od-app-1"}, {"xmly", "xm-app-1"}, {"xuefei", "xf-app-1"}, {"adscope", "as-app-1"},
                {"juliym", "ym-app-1"}, {"tuia", "tuia-app-1"}};
        for (String[] key : keys) {
            assertEquals(key[0], key[1], OsetUtils.getAdxPref(app, key[0] + "_appkey"));
        }
        // feima_appkey has to stay empty after init.
        assertEquals("", OsetUtils.getAdxPref(app, "feima_appkey"));
        assertTrue(AdSwitches.kuaishouInitialized && AdSwitches.baiduInitialized && AdSwitches.gromoreInitialized
                && AdSwitches.chuanshanjiaInitialized && AdSwitches.sigmobInitialized && AdSwitches.gdtInitialized
                && AdSwitches.openDspInitialized && AdSwitches.xmlyInitialized && AdSwitches.xuefeiInitialized
                && AdSwitches.adscopeInitialized && AdSwitches.ymInitialized && AdSwitches.tuiaInitialized);
        assertEquals("od-app-1", AppConfig.openDspKey);

        String deviceId = OsetUtils.getDeviceId(app);
        assertFalse(deviceId.isEmpty());
        AdServer.Hit init = server.hits("/app/init/v3/").get(0);
        assertEquals("demo-app-key", init.json().getString("appKey"));
        // The sign header has to equal md5WithSuffix over the raw body followed by the time
        // header, using the configured sign key.
        long time = Long.parseLong(init.request.getHeader("time"));
        assertEquals(OsetUtils.md5WithSuffix(init.body + time, "YOUR_SIGN_KEY"), init.request.getHeader("sign"));
        AdServer.Hit user = server.hits("/track/user").get(0);
        assertEquals(deviceId, user.json().getString("deviceId"));
        assertEquals("user-7", server.hits("/track/init").get(0).json().getString("userId"));
        assertNull("no ADX init without full_padding", AppConfig.adxAppId);
    }

    @Test
    public void fullPaddingStartsTheAdxAndTestLogUpload() throws Exception {
        // Only this key's reply turns on the ADX init and the upload of the test log, which then
        // posts to /error/log.
        OSETSDK.getInstance().init(app, "padding-app-key", listener);
        Await.until("the ADX init", () -> AppConfig.adxAppId != null);
        assertEquals("YOUR_ADX_APP_ID", OpenDsp.appId);
        assertTrue(AdSwitches.uploadTestLog);
        Await.until("the test log", () -> !server.hits("/error/log").isEmpty());
    }

    @Test
    public void aCodeOtherThanOneStartsNoNetwork() throws Exception {
        OSETSDK.getInstance().init(app, "unknown-app-key", listener);
        Await.until("the listener", () -> !heard.isEmpty());
        // After settling, the listener has to have heard only this error, and no init track,
        // kuaishou key or kuaishou flag may appear.
        Await.settle(300);
        assertEquals("[onError unknown app key]", heard.toString());
        assertTrue(server.hits("/track/init").isEmpty());
        assertEquals("", OsetUtils.getAdxPref(app, "kuaishou_appkey"));
        assertFalse(AdSwitches.kuaishouInitialized);
    }

    @Test
    public void noServerGivesOnErrorThenTheAdxInit() throws Exception {
        // Without a reachable server, exactly one onError carrying the failure message is heard,
        // no network flag is set, and the ADX init still gives adxAppId a value.
        server = Await.withoutHttps(server);
        OSETSDK.getInstance().init(app, "demo-app-key", listener);
        Await.until("the ADX init", () -> AppConfig.adxAppId != null);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("onError 初始化网络请求失败,信息如下:"));
        assertFalse(AdSwitches.kuaishouInitialized);
    }
}
