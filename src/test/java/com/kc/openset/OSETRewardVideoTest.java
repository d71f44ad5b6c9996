/*
 * Covers reward video loading and showing through the OSETRewardVideo and OSETRewardVideoCache
 * singletons. It also covers bidding, the no-fill retry, the fill entry, a repeated request id,
 * server-side verify and each network's reward callback. setUp nulls both singleton fields, so
 * each test starts with new instances and empty lists. loadAndShow loads, requires onLoad as the
 * only event before show, shows, waits for onClose, and requires onShow and onReward. The listener
 * keeps the last reward key so that verify can be asked about it.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iBookStar.YmRewardAd;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.RewardVideoInteractionCallback;
import com.kc.openset.adapter.YmAdapter;
import com.kc.openset.adapter.YmRewardCacheListener;
import com.kc.openset.reward.CacheData;
import com.kc.openset.sdk.BaseSdk;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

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
public class OSETRewardVideoTest {
    private AdServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();
    /**
     * Written by onReward and read by the verify test.
     */
    private String rewardKey;

    private final OSETVideoListener listener = new OSETVideoListener() {
        @Override
        public void onLoad() {
            heard.add("onLoad");
        }

        @Override
        public void onShow() {
            heard.add("onShow");
        }

        @Override
        public void onClick() {
            heard.add("onClick");
        }

        @Override
        public void onClose(String key) {
            heard.add("onClose");
        }

        @Override
        public void onVideoStart() {
            heard.add("onVideoStart");
        }

        @Override
        public void onVideoEnd(String key) {
            heard.add("onVideoEnd");
        }

        @Override
        public void onReward(String key) {
            rewardKey = key;
            heard.add("onReward");
        }

        @Override
        public void onError(String code, String msg) {
            heard.add("onError " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Both singletons are dropped so that cache and bidding lists from an earlier test do not
        // decide which ad wins or shows.
        OSETRewardVideo.instance = null;
        OSETRewardVideoCache.instance = null;
        server = new AdServer();
        Await.initSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void loadAndShow(String posId) throws Exception {
        heard.clear();
        OSETRewardVideo video = OSETRewardVideo.getInstance();
        video.load(activity, posId, listener);
        Await.until("the load of " + posId, () -> !heard.isEmpty());
        // Before show, onLoad has to be the only event; a second one at this point would mean a
        // callback fired too early.
        assertEquals(posId, "[onLoad]", heard.toString());
        video.showRewardAd(activity);
        Await.until("the close of " + posId, () -> heard.contains("onClose"));
        assertTrue(posId + " " + heard, heard.contains("onShow") && heard.contains("onReward"));
    }

    @Test
    public void loadThenShowPlaysTheNextNetworkAfterANoFill() throws Exception {
        loadAndShow("reward-main");
        // The full order includes video start and end, which this listener records.
        assertEquals("[onLoad, onShow, onVideoStart, onVideoEnd, onReward, onClose]", heard.toString());
        // Request tracks come from both entries, but the impression comes only from the entry that
        // showed.
        Await.until("both request tracks", () -> server.hits("/track/event/request", "reward-main").size() == 2);
        assertEquals("[guangdiantong, kuaishou]", server.agencies("/track/event/request", "reward-main").toString());
        Await.until("the imp track", () -> !server.hits("/track/event/imp", "reward-main").isEmpty());
        assertEquals("[guangdiantong]", server.agencies("/track/event/imp", "reward-main").toString());
    }

    @Test
    public void cacheShowBeforeAnyLoadServesTheAdOnceItLoads() throws Exception {
        // The cache is configured and showAd is called without any load, so showAd itself has to
        // start the load and show once it fills.
        OSETRewardVideoCache cache = OSETRewardVideoCache.getInstance();
        cache.setContext(activity);
        cache.setPosId("reward-guangdiantong");
        cache.setUserId("user-9");
        cache.setOSETVideoListener(listener);
        cache.showAd(activity);
        Await.until("the close", () -> heard.contains("onClose"));
        assertEquals("[onLoad, onShow, onVideoStart, onVideoEnd, onReward, onClose]", heard.toString());
        // The sequence request has to carry the app key both in its JSON body and as an appKey
        // header.
        AdServer.Hit sequence = server.hits("/ad/sdk/sequence/v3/").get(0);
        assertEquals("demo-app-key", sequence.json().getString("appKey"));
        assertEquals("demo-app-key", sequence.request.getHeader("appKey"));
        Await.until("the request_all track", () -> !server.hits("/track/event/request_all").isEmpty());
        // The id given to setUserId has to reach the request_all track.
        assertEquals("user-9", server.hits("/track/event/request_all").get(0).json().getString("userId"));
    }

    @Test
    public void eachNetworksRewardVideoPlaysThrough() throws Exception {
        String[] networks = {"kuaishou", "guangdiantong", "sigmob", "baidu", "juliym", "opendsp", "chuanshanjia", "gromore"};
        for (String network : networks) {
            // Reset on each pass, so an ad cached for the previous position is never shown instead
            // of this one.
            OSETRewardVideo.instance = null;
            loadAndShow("reward-" + network);
        }
    }

    @Test
    public void biddingPicksTheHighestEcpmTellsTheLosersAndDropsCheaperNormalEntries() throws Exception {
        OSETRewardVideo video = OSETRewardVideo.getInstance();
        video.load(activity, "reward-bidding", listener);
        List<Object> bids = new ArrayList<>();
        // The load is polled for at most 10 seconds of wall time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!heard.contains("onLoad") && System.currentTimeMillis() < deadline) {
            // one main-looper task at a time, to see the bids before the winner clears them
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Each distinct bid ad is collected at every step, in the order it was first seen;
            // contains() stops one bid from being added twice.
            for (CacheData bid : video.mBiddingList) {
                if (!bids.contains(bid.ad)) {
                    bids.add(bid.ad);
                }
            }
        }
        // The head of the cache list is the winner, with bidEcpm 499.
        CacheData winner = video.mCacheList.peek();
        assertEquals("kuaishou", winner.adCompanyType);
        assertEquals(499, ((KsRewardVideoAd) winner.ad).bidEcpm);
        // Exactly two losing bids were seen. Each got a loss notice with 500 under its own
        // network's key: the first seen under AUCTION_PRICE, the second under winPrice.
        assertEquals(2, bids.size());
        assertEquals(500, ((WindRewardVideoAd) bids.get(0)).lossNotice.get("AUCTION_PRICE"));
        assertEquals(500, ((RewardVideoAD) bids.get(1)).lossNotice.get("winPrice"));
        // Three request tracks are expected, and after settling none may have advertisingAgency
        // baidu, the normal entry that was dropped.
        Await.until("the three bids' request tracks", () -> server.hits("/track/event/request", "reward-bidding").size() >= 3);
        Await.settle(100);
        for (AdServer.Hit hit : server.hits("/track/event/request", "reward-bidding")) {
            assertFalse("the cheaper normal entry is dropped", "baidu".equals(hit.json().optString("advertisingAgency")));
        }
        assertEquals(3, server.hits("/track/event/request", "reward-bidding").size());
    }

    @Test
    public void noFillRetriesOnceThenFailsWithS70002() throws Exception {
        OSETRewardVideo.getInstance().load(activity, "reward-nofill", listener);
        Await.until("the error", () -> !heard.isEmpty());
        // A single S70002 reaches the listener after two sequence fetches, that is one retry. Four
        // error logs follow.
        assertEquals("[onError S70002]", heard.toString());
        assertEquals(2, server.hits("/ad/sdk/sequence/v3/", "reward-nofill").size());
        Await.until("the four error logs", () -> server.hits("/error/log", "reward-nofill").size() >= 4);
        Await.settle(100);
        assertEquals(4, server.hits("/error/log", "reward-nofill").size());
    }

    @Test
    public void noFillWithFullPaddingLoadsTheFill() throws Exception {
        loadAndShow("reward-nofill-fill");
        // The fill entry has its own request track under agency fp, carrying the fill's sdkPosId.
        Await.until("the fill's request track", () -> !server.hits("/track/event/request", "reward-nofill-fill", "fp").isEmpty());
        assertEquals("YOUR_FILL_POS_ID", server.hits("/track/event/request", "reward-nofill-fill", "fp").get(0).json().getString("sdkPosId"));
    }

    @Test
    public void anEmptyPositionOrNothingCachedIsAnError() throws Exception {
        OSETRewardVideoCache cache = OSETRewardVideoCache.getInstance();
        cache.setContext(activity);
        // An empty position id fails inside showAd itself, because the error is asserted with no
        // wait.
        cache.setPosId("");
        cache.setOSETVideoListener(listener);
        cache.showAd(activity);
        assertEquals("[onError S70006]", heard.toString());
        heard.clear();
        OSETRewardVideo video = OSETRewardVideo.getInstance();
        video.setOSETVideoListener(listener);
        // Showing with nothing loaded also fails right away, with S70007.
        video.showRewardAd(activity);
        assertEquals("[onError S70007]", heard.toString());
    }

    @Test
    public void aRepeatedRequestIdIsIgnored() throws Exception {
        // After a full load and show, a second load with the same request id fetches the sequence
        // again, but gives no callback and no second request track.
        loadAndShow("reward-fixed-id");
        heard.clear();
        OSETRewardVideo.getInstance().load(activity, "reward-fixed-id", listener);
        Await.until("the second sequence", () -> server.hits("/ad/sdk/sequence/v3/", "reward-fixed-id").size() == 2);
        Await.settle(300);
        assertTrue(heard.toString(), heard.isEmpty());
        assertEquals(1, server.hits("/track/event/request", "reward-fixed-id").size());
    }

    @Test
    public void verifyIsTrueOnlyForARewardTheServerRecorded() throws Exception {
        OSETRewardVideo video = OSETRewardVideo.getInstance();
        // With service reward on, the reward is reported to /reward/ad/callback, and verify has to
        // answer true only for that recorded key.
        video.setServiceReward(true);
        loadAndShow("reward-sigmob");
        Await.until("the reward report", () -> !server.hits("/reward/ad/callback").isEmpty());
        // The array lets the lambdas store results; null means no answer yet.
        final Boolean[] answers = new Boolean[2];
        video.verify(rewardKey, verified -> answers[0] = verified);
        video.verify("no-such-token", verified -> answers[1] = verified);
        Await.until("both answers", () -> answers[0] != null && answers[1] != null);
        assertTrue(answers[0]);
        assertFalse(answers[1]);
    }

    @Test
    public void aNetworksRewardCountsOnlyWhenGrantedAndOutrunsAClose() throws Exception {
        ChuanshanjiaAdLoader csj = new ChuanshanjiaAdLoader();
        csj.setOnSetVideoListener(listener);
        csj.rewardCallbackEnabled = true;
        // A reward verify whose first argument is false has to yield neither onReward nor a
        // callback report, even with reward callbacks enabled.
        new RewardVideoInteractionCallback(csj, "csj-1", activity, "reward-chuanshanjia", "app", false)
                .onRewardVerify(false, 1, "reward", 0, "");
        Await.settle(300);
        assertTrue(heard.toString(), heard.isEmpty());
        assertTrue(server.hits("/reward/ad/callback").isEmpty());

        YmAdapter ym = new YmAdapter();
        ym.setOnSetVideoListener(listener);
        final YmRewardAd.RewardAdInteractionListener[] play = new YmRewardAd.RewardAdInteractionListener[1];
        new YmRewardCacheListener(ym, "ym-1", activity, "reward-juliym", "request-1", new AdLoadCacheListener() {
            public void onSuccess(BaseSdk sdk, Object ad, String requestId, String sdkName, String adSource) { }
            public void onFail(String code, String msg) { }
            public void onTimeOut() { }
        }, false).onRewardAdLoad(new YmRewardAd("ym-1") {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                play[0] = listener;
            }
        });
        // Verify is fired before close, and the reward has to be recorded ahead of onClose.
        play[0].onRewardVerify();
        play[0].onAdClose();
        Await.until("the close", () -> heard.contains("onClose"));
        assertEquals("[onReward, onClose]", heard.toString());
    }
}
