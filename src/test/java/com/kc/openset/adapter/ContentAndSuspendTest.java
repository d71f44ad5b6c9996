/*
 * Covers two paths. The first is KsAdapter's video-content entry. Its listener calls go into the
 * shared heard list, and a click on the entry is followed through the started Intent into a test
 * content activity until the video completes. The second is the suspend ad built by
 * AdRequestCallback from an HTTP answer. Answers come from a private MockWebServer through a plain
 * OkHttp call, with a SuspendAd filled by hand. The tests check the image, the web page Intent and
 * the click track on the AdServer. They also check the errors for a refused answer, a cut-off
 * answer and an answer that arrives after the activity has finished.
 */
package com.kc.openset.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.openset.Await;
import com.kc.openset.Heard;
import com.kc.openset.OSETVideoContentListener;
import com.kc.openset.TestContentAllianceActivity;
import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.listener.OSETSuspendListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ContentAndSuspendTest {
    private AdServer server;
    private Activity activity;
    /**
     * Both listener kinds write here, so the order of events across them is kept.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Set by loadSuccess and polled until non-null.
     */
    private View entryView;

    private final OSETVideoContentListener contentListener = new OSETVideoContentListener() {
        public void loadSuccess(View view) { entryView = view; heard.add("loadSuccess"); }
        public void onError(String code, String msg) { heard.add("onError " + code); }
        public void toVideoPage() { heard.add("toVideoPage"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Await.initSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void theVideoContentEntryOpensTheContentPageWhichPlays() throws Exception {
        new KsAdapter().showVideoContent(activity, "9007001", "promote-1", contentListener);
        Await.until("the entry", () -> entryView != null);
        entryView.performClick();
        assertEquals("[loadSuccess, toVideoPage]", heard.toString());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The string id "9007001" arrives as the long extra "posId".
        assertEquals(9007001L, intent.getLongExtra("posId", 0));
        assertEquals("promote-1", intent.getStringExtra("promoteId"));
        TestContentAllianceActivity page = Robolectric.buildActivity(TestContentAllianceActivity.class, intent).setup().get();
        // The test page starts from the same Intent, and the test polls its fragment's state until
        // it reads "PlayCompleted".
        Await.until("the video to play through", () -> "PlayCompleted".equals(page.fragment.videoState));
        assertTrue(page.fragment.contentPage.getFragment().isAdded());
    }

    @Test
    public void aVideoContentEntryWithoutFillIsAnError() throws Exception {
        // A leading "-" on the id must produce an onError.
        new KsAdapter().showVideoContent(activity, "-9007002", "promote-2", contentListener);
        Await.until("the error", () -> !heard.isEmpty());
        assertTrue(heard.toString(), heard.get(0).startsWith("onError "));
    }

    private SuspendAd suspendAd(FrameLayout container) {
        SuspendAd ad = new SuspendAd();
        ad.activity = activity;
        ad.container = container;
        ad.adId = "suspend-slot";
        ad.slotId = "req-9";
        ad.appId = "suspend-pos";
        // Load success and coded errors go through suspendListener.
        ad.suspendListener = new OSETSuspendListener() {
            public void loadSuccess() { heard.add("loadSuccess"); }
            public void onError(String code, String msg) { heard.add("onError " + code); }
        };
        // Errors from itemListener show up as the bare word "onerror", which tells them apart from
        // the coded errors above.
        ad.itemListener = new Heard() {
            @Override public void onerror() { heard.add("onerror"); }
        };
        return ad;
    }

    @Test
    public void theSuspendAdShowsItsImageAndOpensItsLink() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        // The container is given a fixed 200 by 200 size.
        activity.setContentView(container, new ViewGroup.LayoutParams(200, 200));
        try (MockWebServer own = new MockWebServer()) {
            own.enqueue(new MockResponse().setBody("{\"code\":1,\"adm\":\"" + own.url("/suspend.png")
                    + "\",\"link\":\"https://question.adsdk.example/suspend\"}"));
            // The request goes straight to the private server. AdRequestCallback receives its
            // response.
            new OkHttpClient().newCall(new Request.Builder().url(own.url("/suspend")).build())
                    .enqueue(new AdRequestCallback(suspendAd(container)));
            // The wait is inside the try block so the server is still up while the ad loads.
            Await.until("the suspend ad", () -> !heard.isEmpty());
        }
        assertEquals("[loadSuccess]", heard.toString());
        ImageView image = (ImageView) container.getChildAt(0);
        image.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSETWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The ad's link is passed on as the "url" extra of the web page Intent.
        assertEquals("https://question.adsdk.example/suspend", intent.getStringExtra("url"));
        // The click must also be tracked on the AdServer.
        Await.until("the click track", () -> !server.hits("/track/event/click").isEmpty());
    }

    @Test
    public void aSuspendAdThatCannotShowIsAnError() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        try (MockWebServer own = new MockWebServer()) {
            // Answers are queued in order: first a refusal with code 0, then an answer cut off
            // mid-body, then a valid one.
            own.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"no ad\"}"));
            own.enqueue(new MockResponse().setBody("{\"code\":1,\"adm\":\"" + own.url("/suspend.png") + "\"}")
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            own.enqueue(new MockResponse().setBody("{\"code\":1,\"adm\":\"" + own.url("/suspend.png") + "\"}"));
            for (int i = 1; i <= 3; i++) {
                // The loop variable is copied into a final local so the lambda can capture it.
                final int answers = i;
                if (i == 3) {
                    // The activity is finished before the third answer, so that answer must be
                    // reported through suspendListener as S70070.
                    activity.finish();
                }
                new OkHttpClient().newCall(new Request.Builder().url(own.url("/suspend")).build())
                        .enqueue(new AdRequestCallback(suspendAd(container)));
                // Each request waits for its own event before the next starts, which keeps the
                // three answers in request order.
                Await.until("answer " + i, () -> heard.size() >= answers);
            }
            // The 100 ms settle runs before the assertion, so any late extra event would show up
            // in the list.
            Await.settle(100);
        }
        assertEquals("[onerror, onerror, onError S70070]", heard.toString());
        assertEquals(0, container.getChildCount());
    }
}
