// Stand-in for the Kuaishou SDK's KsLoadManager (the real SDK can't be had here): the load calls and their listener interfaces.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load answers later on the main looper, never inside the call. A scene whose posId is
 * negative gets onError(40003, message); any other posId fills. Feed and draw loads hand over
 * max(1, adNum) ads; the others hand over one. Splash and interstitial call onRequestResult(count)
 * just before the load callback; reward and full-screen call on...Result(list) just before
 * on...AdLoad(list).
 */
public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface EntryElementListener<T> {
        void onEntryLoad(T entryElement);

        void onError(int code, String msg);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    KsLoadManager() {
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.adNum);
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                // In this stub a load fails only when KsStubSupport.noFill says so for the scene,
                // and the answer is built from the scene alone, with no request made; the real
                // Kuaishou SDK fetches ads over the network, so its loads can also fail for
                // reasons such as no fill from the server or no connection.
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                List<KsFeedAd> list = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    list.add(new KsFeedAd(scene.posId));
                }
                listener.onFeedAdLoad(list);
            }
        });
    }

    /** The content page of a scene; it plays when its fragment is shown. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene);
    }

    public void loadEntryElement(final KsScene scene, final EntryElementListener<KsEntryElement> listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                listener.onEntryLoad(new KsEntryElement(scene.posId));
            }
        });
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                List<KsDrawAd> list = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    list.add(new KsDrawAd(scene.posId));
                }
                listener.onDrawAdLoad(list);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                List<KsFullScreenVideoAd> list = new ArrayList<>();
                list.add(new KsFullScreenVideoAd(scene.posId));
                listener.onFullScreenVideoResult(list);
                listener.onFullScreenVideoAdLoad(list);
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                List<KsInterstitialAd> list = new ArrayList<>();
                list.add(new KsInterstitialAd(scene.posId));
                listener.onRequestResult(list.size());
                listener.onInterstitialAdLoad(list);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        KsStubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (KsStubSupport.noFill(scene)) {
                    listener.onError(KsStubSupport.NO_AD_CODE, KsStubSupport.noFillMessage(scene));
                    return;
                }
                List<KsRewardVideoAd> list = new ArrayList<>();
                list.add(new KsRewardVideoAd(scene.posId));
                listener.onRewardVideoResult(list);
                listener.onRewardVideoAdLoad(list);
            }
        });
    }
}
