/*
 * Runs the splash singleton against a local AdServer in Robolectric and checks two things: what
 * the app's listener hears, and what the server records. Each test starts a show into a
 * FrameLayout that is the activity's content view. It waits on the shared event list. Then it
 * reads server hits by path and position id to check request tracks, sequence fetches and error
 * logs. The server is created before the SDK is initialised, and it is closed only after tearDown
 * has destroyed the singleton.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class OSETSplashTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private final Heard listener = new Heard();
    /**
     * The same list object as the listener's events, so clearing heard also resets what the
     * listener has recorded.
     */
    private final List<String> heard = listener.events;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Await.initSdk();
        // setup() takes the activity through create, start and resume so it can host the
        // container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        OSETSplash.getInstance().destroy();
        server.close();
    }

    private void show(String posId) throws Exception {
        // Only shows made through this helper get the 3000 ms timeout. The wait ends at the first
        // callback, so later callbacks may not have arrived yet.
        OSETSplash.getInstance().setTimeOut(3000).show(activity, container, posId, listener);
        Await.until("the first callback of " + posId, () -> !heard.isEmpty());
    }

    /** Clicks the shown ad, then its close (skip) view, as a user would. */
    private void clickAndClose(String posId) throws Exception {
        // Precondition: the show has produced onShow and nothing else.
        assertEquals(posId, "[onShow]", heard.toString());
        // The ad is taken to be the container's last child, which leaves any earlier children out
        // of the clicks.
        View ad = container.getChildAt(container.getChildCount() - 1);
        ad.performClick();
        // Waits for any second event; the final assertion then requires it to be onClick.
        Await.until("the click of " + posId, () -> heard.size() > 1);
        // The cast requires the ad view to be a ViewGroup whose last child is the close view; any
        // other view fails here with a ClassCastException.
        ViewGroup group = (ViewGroup) ad;
        group.getChildAt(group.getChildCount() - 1).performClick();
        Await.until("the close of " + posId, () -> heard.contains("onClose"));
        assertEquals(posId, "[onShow, onClick, onClose]", heard.toString());
    }

    @Test
    public void anEntryWithoutFillMovesToTheNextWhichShows() throws Exception {
        show("splash-main");
        clickAndClose("splash-main");
        // Tracks can arrive after the callbacks, so the test waits for two before reading their
        // agencies. These must be the first entry's network and then the one after it.
        Await.until("both request tracks", () -> server.hits("/track/event/request", "splash-main").size() >= 2);
        assertEquals("[guangdiantong, opendsp]", server.agencies("/track/event/request", "splash-main").toString());
        assertEquals(1, server.hits("/ad/sdk/sequence/v3/", "splash-main").size());
        // The single sequence fetch carries the app key "demo-app-key" in its JSON body.
        assertEquals("demo-app-key", server.hits("/ad/sdk/sequence/v3/", "splash-main").get(0).json().getString("appKey"));
    }

    @Test
    public void eachNetworksSplashReachesTheAppsListener() throws Exception {
        String[] networks = {"opendsp", "adscope", "guangdiantong", "chuanshanjia", "baidu", "gromore", "kuaishou",
                "sigmob", "xuefei", "jyrta"};
        for (String network : networks) {
            // Each pass resets the events, the container and the singleton, so every network
            // starts from an empty screen.
            heard.clear();
            container.removeAllViews();
            show("splash-" + network);
            clickAndClose("splash-" + network);
            OSETSplash.getInstance().destroy();
        }
        // Tracks are sent asynchronously, so the test waits for the last network's request_success
        // before reading its agency.
        Await.until("the xuefei request_success", () -> !server.hits("/track/event/request_success", "splash-xuefei").isEmpty());
        assertEquals("[xuefei]", server.agencies("/track/event/request_success", "splash-xuefei").toString());
    }

    @Test
    public void everyEntryFailingGivesS70002() throws Exception {
        show("splash-nofill");
        assertEquals("[onError S70002]", heard.toString());
        // After three error logs arrive, a 100 ms settle and a recount show that no further log
        // followed the S70002 error.
        Await.until("the three error logs", () -> server.hits("/error/log", "splash-nofill").size() >= 3);
        Await.settle(100);
        assertEquals(3, server.hits("/error/log", "splash-nofill").size());
    }

    @Test
    public void theFillIsTriedOnceWhenFullPaddingIsOne() throws Exception {
        show("splash-fill");
        assertEquals("[onShow]", heard.toString());
        Await.until("both request tracks", () -> server.hits("/track/event/request", "splash-fill").size() >= 2);
        // The fill agency "fp" is requested before the next network, and its request carries the
        // fill position id.
        assertEquals("[fp, sigmob]", server.agencies("/track/event/request", "splash-fill").toString());
        assertEquals("YOUR_FILL_POS_ID", server.hits("/track/event/request", "splash-fill", "fp").get(0).json().getString("sdkPosId"));
    }

    @Test
    public void serverErrorsReachTheListener() throws Exception {
        // An unknown position and a position whose sequence is empty give different error codes,
        // S70003 and S1.
        show("no-such-position");
        assertEquals("[onError S70003]", heard.toString());
        heard.clear();
        show("splash-empty");
        assertEquals("[onError S1]", heard.toString());
    }

    @Test
    public void aFinishedActivityGivesS70070() throws Exception {
        // Called directly, so there is no wait for a callback. The activity finishes before any
        // callback, which must give S70070.
        OSETSplash.getInstance().show(activity, container, "splash-main", listener);
        activity.finish();
        Await.until("the error", () -> !heard.isEmpty());
        assertEquals("[onError S70070]", heard.toString());
    }

    @Test
    public void destroyStopsAPendingSequence() throws Exception {
        OSETSplash.getInstance().show(activity, container, "splash-main", listener);
        OSETSplash.getInstance().destroy();
        // Waiting for the sequence request proves the fetch was made even though destroy came
        // first. The 500 ms settle then gives any late callback or view time to appear.
        Await.until("the sequence request", () -> !server.hits("/ad/sdk/sequence/v3/").isEmpty());
        Await.settle(500);
        assertTrue(heard.isEmpty());
        assertEquals(0, container.getChildCount());
    }
}
