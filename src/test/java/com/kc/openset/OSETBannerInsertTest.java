/*
 * Drives banners and inserts from show() through real click events, checking what reaches the
 * listener and what the server records. setUp makes an empty FrameLayout the activity's content;
 * banners render into it, while inserts are searched for in the android.R.id.content group that
 * contains it. banner() and insert() reset the state, show, wait for the first callback, then hand
 * off to clickAndClose. heard is the same list object as listener.events.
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
import org.robolectric.annotation.Config;

import java.util.List;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class OSETBannerInsertTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private final Heard listener = new Heard();
    /**
     * Same list, so heard.clear() also clears what the listener has recorded.
     */
    private final List<String> heard = listener.events;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Await.initSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * After the first callback, settle gives callbacks posted right behind it time to land before
     * the test reads the list.
     */
    private void waitForFirst(String what) throws Exception {
        Await.until("the first callback of " + what, () -> !heard.isEmpty());
        Await.settle(50);
    }

    /** Clicks the shown ad (the last view added to the group), then its close view. */
    private void clickAndClose(String what, ViewGroup group) throws Exception {
        // If the first event is not onShow, the ad did not show, and the message names the
        // position.
        assertEquals(what, "onShow", heard.get(0));
        // Clicking is skipped when the ad has already closed on its own, because then there is no
        // view left to click.
        if (!heard.contains("onClose")) {
            // The newest child of the group is taken as the ad, and its own last child as the
            // close control.
            ViewGroup ad = (ViewGroup) group.getChildAt(group.getChildCount() - 1);
            ad.performClick();
            Await.until("the click of " + what, () -> heard.contains("onClick"));
            ad.getChildAt(ad.getChildCount() - 1).performClick();
            Await.until("the close of " + what, () -> heard.contains("onClose"));
        }
        // Whatever path was taken, the last recorded event has to be onClose.
        assertEquals(what, "onClose", heard.get(heard.size() - 1));
    }

    private void banner(String posId) throws Exception {
        heard.clear();
        // The previous banner's views are removed so that the last child is the new ad.
        container.removeAllViews();
        OSETBanner banner = new OSETBanner();
        banner.show(activity, posId, container, listener);
        waitForFirst(posId);
        clickAndClose(posId, container);
    }

    private void insert(String posId) throws Exception {
        heard.clear();
        new OSETInsert().show(activity, posId, listener);
        waitForFirst(posId);
        clickAndClose(posId, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Test
    public void aBannerShowsFromTheNextNetworkAfterANoFill() throws Exception {
        banner("banner-main");
        assertEquals("[onShow, onClick, onClose]", heard.toString());
        // One request track for the entry that had no fill and one for the entry that did. The
        // count is checked again after settling, so a third request arriving late would fail the
        // test.
        Await.until("both request tracks", () -> server.hits("/track/event/request", "banner-main").size() >= 2);
        Await.settle(100);
        assertEquals(2, server.hits("/track/event/request", "banner-main").size());
    }

    @Test
    public void eachNetworksBannerReachesTheListener() throws Exception {
        for (String network : new String[]{"guangdiantong", "gromore", "chuanshanjia", "opendsp", "xuefei"}) {
            banner("banner-" + network);
        }
        // For these two, the close track has to arrive, and after it exactly one click track,
        // matching the single click made.
        for (String network : new String[]{"gromore", "chuanshanjia"}) {
            Await.until(network + "'s close track", () -> !server.hits("/track/event/close", "banner-" + network).isEmpty());
            Await.settle(100);
            assertEquals(network, 1, server.hits("/track/event/click", "banner-" + network).size());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aBannerAsksForTheSizeOfItsLaidOutContainer() throws Exception {
        // The container is laid out 640 pixels wide under the xhdpi qualifier, and the banner's
        // first child has to get that same width.
        container.layout(0, 0, 640, 100);
        new OSETBanner().show(activity, "banner-chuanshanjia", container, listener);
        waitForFirst("banner-chuanshanjia");
        assertEquals(640, container.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void anInsertShowsFromTheNextNetworkAfterANoFill() throws Exception {
        insert("insert-main");
        assertEquals("[onShow, onClick, onClose]", heard.toString());
    }

    @Test
    public void eachNetworksInsertReachesTheListener() throws Exception {
        for (String network : new String[]{"kuaishou", "guangdiantong", "baidu", "opendsp", "chuanshanjia"}) {
            insert("insert-" + network);
        }
    }

    @Test
    public void theInsertFillIsShownWhenFullPaddingIsOne() throws Exception {
        // The impression of the fill entry is tracked with advertisingAgency fp.
        insert("insert-nofill-fill");
        Await.until("the fill's imp track", () -> !server.hits("/track/event/imp", "insert-nofill-fill").isEmpty());
        assertEquals("fp", server.hits("/track/event/imp", "insert-nofill-fill").get(0).json().getString("advertisingAgency"));
    }

    @Test
    public void everyEntryFailingOrAServerErrorReachesTheListener() throws Exception {
        // No fill on a banner or on an insert gives S70002; an unknown position gives S70003.
        // Counting entries ties each code to its call.
        new OSETBanner().show(activity, "banner-nofill", container, listener);
        waitForFirst("banner-nofill");
        new OSETInsert().show(activity, "insert-nofill", listener);
        Await.until("the insert error", () -> heard.size() == 2);
        new OSETInsert().show(activity, "no-such-position", listener);
        Await.until("the server error", () -> heard.size() == 3);
        assertEquals("[onError S70002, onError S70002, onError S70003]", heard.toString());
    }

    @Test
    public void destroyStopsThePendingBannerAndEmptiesItsContainer() throws Exception {
        OSETBanner banner = new OSETBanner();
        banner.show(activity, "banner-opendsp", container, listener);
        // Destroyed right after show: the sequence request still reaches the server, but after
        // settling there is no callback and no view in the container.
        banner.destroy();
        Await.until("the sequence request", () -> !server.hits("/ad/sdk/sequence/v3/").isEmpty());
        Await.settle(300);
        assertTrue(heard.isEmpty());
        assertEquals(0, container.getChildCount());
    }
}
