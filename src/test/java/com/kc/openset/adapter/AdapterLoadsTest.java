/*
 * Calls each network adapter's load methods directly against the AdServer, with a Heard as the
 * caller, and checks what reaches that caller: load, show, click, close and error. Loads are held
 * as lambdas in LinkedHashMaps keyed by network, so every test walks them in insertion order. The
 * no-fill test merges both maps under prefixed keys. Slot ids beginning with "-" ("-41", "-42")
 * are the no-fill case. Adapters that take a numeric id are given one whose sign follows the slot
 * id.
 */
package com.kc.openset.adapter;

import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.kc.openset.Await;
import com.kc.openset.Heard;
import com.kwad.sdk.api.KsFeedAd;

import standin.AdServer;

/** The adapters' own loads as a caller makes them: what each load, show and click reports. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadsTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout page;

    /**
     * One load start for a slot id, reporting to the given Heard.
     */
    interface Load {
        void start(String slotId, Heard heard);
    }

    /** Starts a full-screen load and gives the call that shows the loaded ad. */
    interface FullScreenLoad {
        Runnable start(String slotId, Heard heard);
    }

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Await.initSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        activity.setContentView(page);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private Map<String, Load> informationLoads() {
        Map<String, Load> loads = new LinkedHashMap<>();
        // Argument order differs per adapter: some take the slot first and some after "info-pos".
        // The Heard fills two listener parameters in each call.
        loads.put("guangdiantong", (slot, h) -> new TencentSdk().loadInformation(activity, "info-pos", "req-1", 300, 200, 1, slot, h, h));
        loads.put("gromore", (slot, h) -> new GroMoreAdLoader().loadNative(activity, "info-pos", "req-1", 300, 200, 1, slot, h, h));
        // This adapter gets a fixed numeric id in place of the slot, and keeps only the leading
        // "-" so the no-fill run still applies.
        loads.put("kuaishou", (slot, h) -> new KsAdapter().loadFeedAd(activity, "info-pos", "req-1", slot.startsWith("-") ? "-9004001" : "9004001", 300, 200, 1, h, h));
        loads.put("chuanshanjia", (slot, h) -> new ChuanshanjiaAdLoader().loadInformation(activity, slot, "req-1", "info-pos", 300, 200, 1, h, h));
        loads.put("baidu", (slot, h) -> new BaiduAdLoader().loadInformation(activity, slot, "req-1", "info-pos", h, h));
        loads.put("opendsp", (slot, h) -> new DspAdLoader().showInformation(activity, slot, "req-1", "info-pos", 1, h, h));
        return loads;
    }

    private Map<String, Load> drawLoads() {
        Map<String, Load> loads = new LinkedHashMap<>();
        loads.put("guangdiantong", (slot, h) -> new TencentSdk().loadDraw(activity, slot, "req-2", "draw-pos", 1, h, h));
        loads.put("kuaishou", (slot, h) -> new KsAdapter().loadDrawAd(activity, slot.startsWith("-") ? "-9005001" : "9005001", "req-2", "draw-pos", 1, h, h));
        loads.put("chuanshanjia", (slot, h) -> new ChuanshanjiaAdLoader().loadDrawFeed(activity, slot, "req-2", "draw-pos", 1, h, h));
        // Unlike the other draw loads, this one also takes a 300 by 500 size.
        loads.put("gromore", (slot, h) -> new GroMoreAdLoader().loadDraw(activity, slot, "req-2", "draw-pos", 1, 300, 500, h, h));
        return loads;
    }

    /** Loads, puts the first view on the page, clicks it: the caller hears load, show and click. */
    private void loadShowAndClick(String network, Load load) throws Exception {
        Heard heard = new Heard();
        load.start("slot-" + network, heard);
        // The first reported view is used once loadSuccess has arrived.
        Await.until(network + " load", () -> heard.has("loadSuccess"));
        View view = heard.views.get(0);
        // Some adapters attach the view themselves. Adding a view that already has a parent throws
        // IllegalStateException, so only parentless views are added.
        if (view.getParent() == null) {
            page.addView(view);
        }
        // onShow is awaited only after the view is attached to the page.
        Await.until(network + " show", () -> heard.has("onShow"));
        clickable(view).performClick();
        Await.until(network + " click", () -> heard.has("onClick"));
        // Emptying the page keeps each network's view from staying beside the next one's.
        page.removeAllViews();
    }

    /** The view that reports the click: the ad's own, or the one the network put inside the caller's view. */
    private static View clickable(View view) {
        // Depth-first search. A view with listeners, or one that is not a group, is returned as
        // is. Otherwise the first child subtree yielding a listener-holding view wins, and the
        // group itself is the fallback. Example: a bare FrameLayout holding a clickable TextView
        // returns the TextView.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            // The recursive result may be a listenerless group, so it is checked before the search
            // stops.
            if (found.hasOnClickListeners()) {
                return found;
            }
        }
        return view;
    }

    @Test
    public void eachInformationLoadReachesTheCaller() throws Exception {
        for (Map.Entry<String, Load> load : informationLoads().entrySet()) {
            loadShowAndClick(load.getKey(), load.getValue());
        }
    }

    @Test
    public void eachDrawLoadReachesTheCaller() throws Exception {
        for (Map.Entry<String, Load> load : drawLoads().entrySet()) {
            loadShowAndClick(load.getKey(), load.getValue());
        }
        // After every draw network has run, impression and click tracks must also reach the server
        // for the draw position.
        Await.until("the guangdiantong draw's imp and click tracks", () -> !server.hits("/track/event/imp", "draw-pos", "guangdiantong").isEmpty()
                && !server.hits("/track/event/click", "draw-pos", "guangdiantong").isEmpty());
    }

    @Test
    public void noFillIsAnErrorForEveryInformationAndDrawLoad() throws Exception {
        // The prefixes keep a network that appears in both maps from overwriting itself in the
        // merged map.
        Map<String, Load> loads = new LinkedHashMap<>();
        for (Map.Entry<String, Load> load : informationLoads().entrySet()) {
            loads.put("information " + load.getKey(), load.getValue());
        }
        for (Map.Entry<String, Load> load : drawLoads().entrySet()) {
            loads.put("draw " + load.getKey(), load.getValue());
        }
        for (Map.Entry<String, Load> load : loads.entrySet()) {
            Heard heard = new Heard();
            load.getValue().start("-41", heard);
            Await.until(load.getKey() + " error", () -> heard.has("onerror"));
            // An error alone does not pass; the same load must not also have reported success.
            assertTrue(load.getKey(), !heard.has("loadSuccess"));
        }
    }

    @Test
    public void eachFullScreenVideoLoadsThenPlaysThrough() throws Exception {
        Map<String, FullScreenLoad> loads = new LinkedHashMap<>();
        // Each lambda keeps its adapter instance, so the returned Runnable shows the very ad that
        // instance loaded.
        loads.put("guangdiantong", (slot, h) -> {
            TencentSdk sdk = new TencentSdk();
            sdk.loadFullScreen(activity, "req-3", slot, "full-pos", h, h);
            return () -> sdk.showFullScreen(activity);
        });
        loads.put("sigmob", (slot, h) -> {
            SigMobSdk sdk = new SigMobSdk();
            sdk.loadInterstitial(activity, "req-3", slot, "full-pos", h, h);
            return sdk::showFullAd;
        });
        loads.put("kuaishou", (slot, h) -> {
            KsAdapter sdk = new KsAdapter();
            sdk.loadFullScreenVideo(activity, slot.startsWith("-") ? "-9006001" : "9006001", "req-3", "full-pos", h, h);
            return () -> sdk.showFullScreenAd(activity);
        });
        loads.put("chuanshanjia", (slot, h) -> {
            ChuanshanjiaAdLoader sdk = new ChuanshanjiaAdLoader();
            sdk.loadFullVideo(activity, slot, "req-3", "full-pos", h, h);
            return () -> sdk.showFullScreenAd(activity);
        });
        loads.put("baidu", (slot, h) -> {
            BaiduAdLoader sdk = new BaiduAdLoader();
            sdk.loadFullScreen(activity, slot, "req-3", "full-pos", h, h);
            // The show reaches into the adapter's loaded-ad field rather than going through an
            // adapter method.
            return () -> sdk.fullScreenAd.show();
        });
        loads.put("gromore", (slot, h) -> {
            GroMoreAdLoader sdk = new GroMoreAdLoader();
            sdk.loadFullVideoAd(activity, slot, "req-3", "full-pos", h, h);
            return () -> sdk.fullVideoAd.showFullAd(activity);
        });
        for (Map.Entry<String, FullScreenLoad> load : loads.entrySet()) {
            String network = load.getKey();
            Heard heard = new Heard();
            Runnable show = load.getValue().start("slot-" + network, heard);
            Await.until(network + " load", () -> heard.has("onLoad"));
            // Besides onLoad, the Heard must record "filled" followed by the network name.
            assertTrue(network + heard.events, heard.has("filled " + network));
            show.run();
            Await.until(network + " close", () -> heard.has("onClose"));
            assertTrue(network + heard.events, heard.has("onShow"));
            Heard noFill = new Heard();
            // A fresh Heard and the "-42" slot check the no-fill error on the same start path
            // after the ad has played through.
            load.getValue().start("-42", noFill);
            Await.until(network + " no fill", () -> noFill.has("onerror"));
        }
    }

    @Test
    public void anEmptyBatchOrAFailedShowIsAnErrorForTheCaller() throws Exception {
        ChuanshanjiaAdLoader csj = new ChuanshanjiaAdLoader();
        // A feed ad whose getFeedView returns null gives the feed listener an ad with no view.
        KsFeedAd viewless = new KsFeedAd(1L) {
            @Override
            public View getFeedView(Context context) {
                return null;
            }
        };
        Map<String, Load> batches = new LinkedHashMap<>();
        // csj.new is needed because CsjBannerLoadListener is an inner class of
        // ChuanshanjiaAdLoader. The listener is handed an empty batch directly.
        batches.put("chuanshanjia banner", (slot, h) -> csj.new CsjBannerLoadListener(csj, activity, slot, "req-4", "banner-pos", h, page, h)
                .onNativeExpressAdLoad(Collections.emptyList()));
        batches.put("chuanshanjia information", (slot, h) -> new InformationLoadCallback(csj, activity, slot, "req-4", "info-pos", h, h)
                .onNativeExpressAdLoad(Collections.emptyList()));
        batches.put("chuanshanjia draw", (slot, h) -> new DrawFeedLoader(csj, activity, slot, "req-4", "draw-pos", h, h)
                .onNativeExpressAdLoad(Collections.emptyList()));
        batches.put("kuaishou feed without views", (slot, h) -> new FeedLoadListener(new KsAdapter(), activity, slot, "req-4", "info-pos", h, h)
                .onFeedAdLoad(Collections.singletonList(viewless)));
        batches.put("kuaishou draw", (slot, h) -> new KuaishouDrawAdListener(new KsAdapter(), activity, slot, "req-4", "draw-pos", h, h)
                .onDrawAdLoad(Collections.emptyList()));
        batches.put("gromore draw", (slot, h) -> new GroMoreDrawLoadCallback(new GroMoreAdLoader(), activity, h, slot, "req-4", "draw-pos", h)
                .onAdLoadSuccess(Collections.emptyList()));
        // This listener receives null rather than an empty list.
        batches.put("guangdiantong draw", (slot, h) -> new TencentDrawListener(new TencentSdk(), slot, activity, "req-4", "draw-pos", h, h)
                .onADLoaded(null));
        for (Map.Entry<String, Load> batch : batches.entrySet()) {
            Heard heard = new Heard();
            batch.getValue().start("slot-4", heard);
            Await.until(batch.getKey() + " error", () -> heard.has("onerror"));
        }
        Heard heard = new Heard();
        // A failed banner show is passed two null trailing arguments. After a 50 ms settle, the
        // caller must have heard nothing at all.
        new GroMoreBannerListener(new GroMoreAdLoader(), "slot-4", activity, "req-4", "banner-pos", page, heard, null, null)
                .onAdShowFail(new com.bytedance.msdk.api.AdError(1, "show failed"));
        Await.settle(50);
        assertTrue(heard.events.toString(), heard.events.isEmpty());
    }
}
