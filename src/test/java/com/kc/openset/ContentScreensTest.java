/*
 * Checks, under Robolectric, that each content entry point starts the screen it should with the
 * right extras or URL, and that the ads attached to that screen load and report back. Each test
 * gets a new AdServer, an SDK initialized against it, and a plain host activity. started() takes
 * the next intent the host launched, and the test builds that screen from it. Listener callbacks
 * are appended to the shared heard list, and the tests compare its order as one string.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETTaskCenterActivity;
import com.kc.openset.activity.OSETTreasureActivity;
import com.kc.openset.content.OSETRecharge;
import com.kc.openset.content.OSETTaskCenter;
import com.kc.openset.content.OSETVoicePacket;
import com.kc.openset.content.OSETXM;
import com.kc.openset.listener.OSETVoiceListener;
import com.kc.openset.listener.OSETXMLYListener;
import com.kc.openset.util.AdSwitches;
import com.kc.openset.webview.OSETWebViewRechargeActivity;
import com.kc.openset.ximalaya.OSETXMLYListActivity;
import com.xlx.speech.voicereadsdk.bean.AdReward;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private AdServer server;
    private Activity host;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the reward video singleton field so that ads or listeners held by an earlier
        // test's instance are not reused here.
        OSETRewardVideo.instance = null;
        server = new AdServer();
        // The SDK is initialized against the new server before the host exists, so every screen
        // opened later talks to this test's server.
        Await.initSdk();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Each test opens its own server in setUp, so it has to be closed here or the next test
        // would start beside a live one.
        server.close();
    }

    /**
     * Each call takes one intent off the host's queue of started activities, so calls have to
     * follow the order of the launches. It fails at once if the component is not the expected
     * screen class.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void studyOpensTheQuestionPageWithItsAdsAndTheAppsRewardListener() throws Exception {
        // Only load, show, close, reward and error are recorded, so click and video callbacks
        // never show up in the asserted order.
        OSETVideoListener listener = new OSETVideoListener() {
            public void onLoad() { heard.add("onLoad"); }
            public void onShow() { heard.add("onShow"); }
            public void onClick() { }
            public void onClose(String key) { heard.add("onClose"); }
            public void onVideoStart() { }
            public void onVideoEnd(String key) { }
            public void onReward(String key) { heard.add("onReward"); }
            public void onError(String code, String msg) { heard.add("onError " + code); }
        };
        // The count argument 5 comes back in the loaded page URL as answerCount=5.
        new OSETStudy().showStudy(host, "reward-guangdiantong", "insert-guangdiantong", "banner-opendsp", 5, listener);
        // Building the activity from the captured intent gives the screen the same extras that
        // showStudy put in.
        OSETTreasureActivity study = Robolectric.buildActivity(OSETTreasureActivity.class, started(OSETTreasureActivity.class))
                .setup().get();
        assertEquals("https://question.adsdk.example?answerCount=5", shadowOf(study.webView).getLastLoadedUrl());
        // The button is clicked only after onLoad, so the reward ad is already loaded when the
        // click asks to show it.
        Await.until("the reward load", () -> heard.contains("onLoad"));
        study.findViewById(R.id.oset_btn_reward).performClick();
        Await.until("the reward", () -> heard.contains("onClose"));
        assertEquals("[onLoad, onShow, onReward, onClose]", heard.toString());
        // The banner and the insert have no listener here, so they are proved by impression tracks
        // carrying their own position ids.
        Await.until("the banner and the insert", () -> !server.hits("/track/event/imp", "banner-opendsp").isEmpty()
                && !server.hits("/track/event/imp", "insert-guangdiantong").isEmpty());
        // Exactly one view has to be placed in the banner frame.
        assertEquals(1, ((android.view.ViewGroup) study.findViewById(R.id.oset_fl_banner)).getChildCount());
    }

    @Test
    public void rechargeOpensTheRechargePageForTheUser() {
        OSETRecharge.getInstance().showRecharge(host, "user-3");
        OSETWebViewRechargeActivity page = Robolectric.buildActivity(OSETWebViewRechargeActivity.class,
                started(OSETWebViewRechargeActivity.class)).setup().get();
        // The page URL has to carry demo-app-key as aid and the id passed to showRecharge as uid.
        assertEquals("https://recharge.adservice.example?aid=demo-app-key&uid=user-3", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void taskCenterOpensWithItsAdsAndKeepsItsOtherIds() throws Exception {
        // The arguments are three ad position ids, then three further ids, then the user id; only
        // line and content are checked as fields of the started activity.
        OSETTaskCenter.getInstance().show(host, "reward-sigmob", "banner-guangdiantong", "insert-baidu", "info-1", "content-1", "line-1", "user-5");
        OSETTaskCenterActivity center = Robolectric.buildActivity(OSETTaskCenterActivity.class, started(OSETTaskCenterActivity.class))
                .setup().get();
        assertEquals("line-1", center.line);
        assertEquals("content-1", center.videoContentId);
        // The reward ad has no impression here, so it counts as loaded once the reward video
        // singleton's cache list is not empty.
        Await.until("the banner, the insert and the reward", () -> !server.hits("/track/event/imp", "banner-guangdiantong").isEmpty()
                && !server.hits("/track/event/imp", "insert-baidu").isEmpty()
                && !OSETRewardVideo.getInstance().mCacheList.isEmpty());
        // The user id given to show has to reach the request_all track that has adType 4.
        Await.until("the reward request for the user", () -> server.hits("/track/event/request_all").stream().anyMatch(
                hit -> hit.json().optInt("adType") == 4 && "user-5".equals(hit.json().optString("userId"))));
    }

    @Test
    public void ximalayaOpensWhenInitSwitchedItOnAndRefusesOtherwise() {
        OSETXMLYListener listener = new OSETXMLYListener() {
            public void onSuccess() { heard.add("onSuccess"); }
            public void onError(String msg) { heard.add("onError " + msg); }
        };
        // Of the three numbers, only 30 is checked, as the list screen's maxTime.
        OSETXM.getInstance().showXM(host, "info-2", "reward-sigmob", "insert-baidu", "banner-guangdiantong", 30, 3, 5, listener);
        OSETXMLYListActivity list = Robolectric.buildActivity(OSETXMLYListActivity.class, started(OSETXMLYListActivity.class))
                .setup().get();
        assertEquals(30, list.maxTime);
        // With this flag cleared, the same call has to refuse: the listener gets onError and no
        // further screen is started.
        AdSwitches.xmlyInitialized = false;
        OSETXM.getInstance().showXM(host, "info-2", "reward-sigmob", "insert-baidu", "banner-guangdiantong", 30, 3, 5, listener);
        // The onSuccess is from the first call, made while the flag was still set; the error text
        // is compared exactly as the SDK sends it.
        assertEquals("[onSuccess, onError 请联系运营配置喜马拉雅数据源~]", heard.toString());
    }

    /**
     * Shared by both voice packet tests. getRewardInfo hands back a reward worth twice the money
     * it is offered, and onRewardVerify records the amount it receives.
     */
    private final OSETVoiceListener voiceListener = new OSETVoiceListener() {
        public void onAdLoadSuccess() { heard.add("onAdLoadSuccess"); }
        public void onAdLoadError(String code, String msg) { heard.add("onAdLoadError " + code); }
        public void onAdShow() { heard.add("onAdShow"); }
        public void onAdClose() { heard.add("onAdClose"); }
        public void onAdError(String msg) { heard.add("onAdError"); }
        public void onRewardVerify(String reward, float amount) { heard.add("onRewardVerify " + amount); }
        public AdReward getRewardInfo(float money, AdReward adReward) { return new AdReward(money * 2); }
    };

    @Test
    public void theVoicePacketPlaysTheYyhbEntry() throws Exception {
        new OSETVoicePacket().show(host, "voice-main", voiceListener);
        Await.until("the close", () -> heard.contains("onAdClose"));
        // The asserted amount 2.0 is the value that reaches onRewardVerify after getRewardInfo has
        // adjusted the reward.
        assertEquals("[onAdLoadSuccess, onAdShow, onRewardVerify 2.0, onAdClose]", heard.toString());
        Await.until("the reward init report", () -> !server.hits("/reward/ad/init").isEmpty());
        // The reward init report has to go to this fixed host rather than to the test server's
        // host.
        assertEquals("open-set-api.shenshiads.com", server.hits("/reward/ad/init").get(0).url.host());
    }

    @Test
    public void theVoicePacketsErrorsReachTheListener() throws Exception {
        // The four errors are forced one at a time, and each wait counts heard entries, so each
        // code is tied to its own call: an entry with no usable ad, an unknown position, a
        // finished host, and no network.
        new OSETVoicePacket().show(host, "voice-none", voiceListener);
        Await.until("no yyhb", () -> heard.size() == 1);
        new OSETVoicePacket().show(host, "no-such-position", voiceListener);
        Await.until("the server error", () -> heard.size() == 2);
        new OSETVoicePacket().show(host, "voice-main", voiceListener);
        // The host is finished while the load is still in progress, which has to produce its own
        // error code.
        host.finish();
        Await.until("the finished activity", () -> heard.size() == 3);
        // Replaces the server so that requests fail at the network level; a new host activity is
        // built because the old one is finished.
        server = Await.withoutHttps(server);
        new OSETVoicePacket().show(Robolectric.buildActivity(Activity.class).setup().get(), "voice-main", voiceListener);
        Await.until("the network failure", () -> heard.size() == 4);
        assertEquals("[onAdLoadError S70002, onAdLoadError S70003, onAdLoadError S70070, onAdLoadError S70001]", heard.toString());
    }
}
