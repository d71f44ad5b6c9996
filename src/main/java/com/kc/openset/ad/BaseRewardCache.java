/*
 * Caches loaded rewarded video ads for one ad position and refills the cache in the background.
 * load() fetches an ordered ad sequence from the server, possibly with a separate bidding queue.
 * loadAd then polls one entry at a time and hands it to RewardAdFactory, whose results come back
 * through adLoadListener and are routed by the current dataType. Bidding ads are all collected
 * first and the highest eCPM is picked; every other bid gets a loss notice. Normal entries priced
 * at or above the winning bid are tried before falling back to that winner. showAd takes the head
 * of the cache, or, if the cache is empty, marks a pending show that the next successful load
 * fulfils. setContext must run before any load, since load and loadAd dereference mContext and
 * mLoadActivity.
 */
package com.kc.openset.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.adapter.AdRequestInfo;
import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.reward.CacheData;
import com.kc.openset.reward.RewardAdFactory;
import com.kc.openset.reward.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.track.OsetUtils;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class BaseRewardCache {
    public static final String TAG = "ssAd-BaseRewardCache";

    /**
     * Single callback handed to every factory and fill-padding request. Both onSuccess and onFail
     * read dataType at callback time, so the branch depends on the current load phase, not on
     * which queue the ad came from.
     */
    public final AdLoadCacheListener adLoadListener = new AdLoadCacheListener() {
        @Override
        public void onSuccess(BaseSdk baseSdk, Object object, String adCompanyType, String requestId, String adid) {
            // BIDDING_WITH_NORMAL and any other value fall through to the normal path, where a
            // loaded ad is cached at once and a held bid winner gets a loss notice.
            switch (dataType) {
                case BIDDING:
                    biddingAdSuccess(baseSdk, object, adCompanyType, requestId, adid);
                    break;
                default:
                case NORMAL:
                    normalAdSuccess(baseSdk, object, adCompanyType, requestId, adid, false);
                    break;
            }
        }

        @Override
        public void onFail(String requestId, String adid) {
            Logger.log(TAG, "广告数据状态=" + dataType);
            //检查当次请求的 requestId 是否已经被缓存，如果缓存没有，则据 dataType执行相应操作。
            if(requestIdAddedList.contains(requestId)){
                Logger.d(TAG,"当前requestId已被缓存---request=" + requestId);
                return;
            }
            // NORMAL and BIDDING_WITH_NORMAL both advance the ordered data queue; BIDDING advances
            // only the bidding queue.
            switch (dataType) {
                //普通广告，串优广告
                case BIDDING_WITH_NORMAL:
                case NORMAL:
                    normalAdFail(data, requestId);
                    break;
                //竞价广告
                case BIDDING:
                    biddingAdFail(bidding, requestId, adid);
                    break;
            }

        }

        @Override
        public void onTimeOut() {

            // The flag is passed into the next createAd call through loadAd. It is cleared only
            // when the cache fills or the whole load gives up.
            ksTimeOut = true;
        }


    };

    public boolean ksTimeOut = false;
    public Context mContext;
    public WeakReference<Activity> mLoadActivity;
    public boolean mIsVerify = false;
    public boolean mIsServiceReward = false;
    public String mUserId = "";
    public String mPosId = "";
    /**
     * Ready-to-show ads in load order; showAd polls from the head and normalAdSuccess appends at
     * the tail.
     */
    public final Queue<CacheData> mCacheList = new LinkedList<>();
    /**
     * Bidding ads loaded in the current round, compared by eCPM once the bidding queue is empty;
     * cleared after any ad is cached.
     */
    public final List<CacheData> mBiddingList = new ArrayList<>();
    /**
     * Target cache size: startLoad stops once mCacheList reaches it, and normalAdSuccess keeps
     * chaining loads below it. setCacheNumber ignores its argument, so only a direct field write
     * changes it.
     */
    public int mCacheNumber = 1;
    public int mFullPadding = 0;//值为1打开，0关闭
    /**
     * Main-looper handler for follow-up loads; destroy and removeListener drop everything posted
     * to it.
     */
    public final Handler mRewardHandler = new Handler(Looper.getMainLooper());
    public static final int MIN_CACHE_NUMBER = 1;
    public static final int MAX_CACHE_NUMBER = 5;
    public static final int DEFAULT_CACHE_NUMBER = 1;
    /**
     * Counts back-to-back rounds in which every sequence entry failed; any cached ad or loaded bid
     * resets it to 0.
     */
    public int mCurrentContinuityLoadFailNumber = 0;
    /**
     * Seconds between refills, applied as mLoadingInterval * 1000L ms in normalAdSuccess; 0 posts
     * the next load with no delay.
     */
    public int mLoadingInterval = 0;
    public static final int MIN_LOADING_INTERVAL = 0;
    public static final int MAX_LOADING_INTERVAL = 10;
    public static final int DEFAULT_LOADING_INTERVAL = 0;
    public static final int MAX_CONTINUITY_LOAD_FAIL_NUMBER = 1;
    public static final int FULL_PADDING_MARK = 1;
    /**
     * Activity waiting for a pending show, held weakly and checked for finishing or destroyed
     * before the ad is shown on it.
     */
    public WeakReference<Activity> weakReference;
    /**
     * True while a showAd call waits for the next load; it makes loadFail report errors to the
     * listener and blocks a second pending show.
     */
    public boolean afterLoadingShow = false;

    /**
     * Ordered normal entries of the current server response, polled one by one and pruned by
     * toBiddingWithNormal.
     */
    public Queue<SortBean> data;
    /**
     * Bidding entries of the current response, all loaded before any price comparison.
     */
    public Queue<SortBean> bidding;
    /**
     * Load phase, taken from the server response and switched to NORMAL or BIDDING_WITH_NORMAL as
     * bidding ends.
     */
    public DataType dataType;
    public OSETVideoListener osetVideoListener;
    public WeakReference<Activity> showActivity;
    /**
     * Request ids that already produced a cached ad; adLoadListener.onFail ignores failures for
     * them.
     */
    public final ArrayList<String> requestIdAddedList = new ArrayList<>();
    public final RewardAdFactory rewardAdFactory = new RewardAdFactory();
    /**
     * Set by startLoad and cleared when the cache fills or a load ends, so a second startLoad
     * during a load returns without starting another chain.
     */
    public boolean isLoad = false;
    public static final String POST_PARAM_APP_KEY = "appKey";
    public static final String POST_PARAM_ADVERT_ID = "advertId";


    /**
     * Only BIDDING makes load() start with the bidding queue; the other two start with the data
     * queue. toBiddingWithNormal sets BIDDING_WITH_NORMAL while normal entries compete against a
     * bid winner.
     */
    public enum DataType {
        NORMAL,
        BIDDING,
        BIDDING_WITH_NORMAL
    }


    public BaseRewardCache() {
        Logger.log(TAG, "BaseRewardCache初始化===========================================================");
    }

    /**
     * 竞价广告加载失败
     */
    private void biddingAdFail(Queue<SortBean> bidding, String requestId, String adid) {
        // Bidding entries are tried strictly in order; a failed one just moves on to the next.
        if (bidding.size() > 0) {
            Logger.log(TAG, "竞价获取广告失败，继续加载集合的下一条广告");
            loadAd(requestId, bidding);
        } else {

            //集合已经为空，检测是否有竞价数据，如果有则继续处理竞价数据，如果没则请求其余数据
            if (!mBiddingList.isEmpty()) {
                Logger.log(TAG, "竞价获取广告失败，所有竞价广告都请求结束，有竞价广告数据");
                biddingRequestFinish(requestId, adid);
            } else {
                Logger.log(TAG, "竞价获取广告失败，所有竞价广告都请求结束，同时没有返回任何竞价广告数据");
                dataType = DataType.NORMAL;
                if (data.isEmpty()) {
                    // With dataType now NORMAL, this reaches normalAdFail on an empty queue, which
                    // applies the retry count and the fill-padding fallback, unless this requestId
                    // already cached an ad.
                    adLoadListener.onFail(requestId, adid);
                } else {
                    loadAd(requestId, data);
                }

            }
        }
    }

    /**
     * 竞价获取到广告
     *
     */
    private void biddingAdSuccess(BaseSdk baseSdk, Object object, String adCompanyType, String requestId, String adid) {


        //判断列表中是否存在
        for (CacheData cacheData : mBiddingList) {
            // Identity check, so an ad object reported twice does not enter the comparison twice;
            // the next bidding entry is loaded instead.
            if (cacheData.ad == object) {
                Logger.log(TAG, adCompanyType + "广告已在竞价缓存列表" + object);
                loadAd(requestId, bidding);
                return;
            }
        }

        //不存在则添加到竞价列表
        mBiddingList.add(new CacheData(baseSdk, object, adCompanyType, requestId, adid));
        mCurrentContinuityLoadFailNumber = 0;
        Logger.log(TAG, adCompanyType + "获取到参与竞价广告的数量" + mBiddingList.size());

        //有竞价广告继续获取竞价数据
        if (bidding.size() > 0) {
            Logger.log(TAG, "继续获取下一条竞价广告的数据");
            //post到主线程进行下次请求
            mRewardHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadAd(requestId, bidding);
                }
            });

        } else {//竞价广告请求结束
            biddingRequestFinish(requestId, adid);
        }

    }

    /**
     * 竞价失败通知
     */
    private void biddingFail(Object object, String adCompanyType, int winEcpm, String winCompanyType) {
        // Sends each network its own loss notice, with winEcpm as the price that beat this ad; an
        // adCompanyType outside the three cases sends nothing.
        Map<String, Object> bidParam = new HashMap<>();
        switch (adCompanyType) {
            case "sigmob":
                WindRewardVideoAd windAd = (WindRewardVideoAd) object;
                bidParam.put("AUCTION_PRICE", winEcpm);
                bidParam.put("CURRENCY", "CNY");
                bidParam.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                // Kept when the winner type is empty or not one of the three listed; otherwise
                // mapped, e.g. a kuaishou winner gives "4".
                String adnId = "10001";
                if (!TextUtils.isEmpty(winCompanyType)) {
                    switch (winCompanyType) {
                        case "kuaishou":
                            adnId = "4";
                            break;
                        case "guangdiantong":
                            adnId = "3";
                            break;
                        case "sigmob":
                            adnId = "1";
                            break;
                    }
                }
                bidParam.put("ADN_ID", adnId);
                windAd.sendLossNotificationWithInfo(bidParam);
                Logger.log(TAG, "SigMob广告竞价失败 " + bidParam);


                break;

            case "kuaishou":
                KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd) object;
                AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                // The beating price travels in AdExposureFailedReason.winEcpm.
                adExposureFailedReason.winEcpm = winEcpm;
                ksRewardVideoAd.reportAdExposureFailed(2, adExposureFailedReason);
                Logger.log(TAG, "快手广告竞价失败 " + winEcpm);
                break;

            case "guangdiantong":
                RewardVideoAD gdtAd = (RewardVideoAD) object;
                bidParam.put("winPrice", winEcpm);
                bidParam.put("lossReason", 1);
                // Only tells a guangdiantong winner (1) apart from any other winner (2).
                bidParam.put("adnId", "guangdiantong".equals(winCompanyType) ? 1 : 2);
                gdtAd.sendLossNotification(bidParam);
                Logger.log(TAG, "广点通广告竞价失败 " + bidParam);
                break;
        }


    }

    /**
     * 竞价请求完成
     */
    private void biddingRequestFinish(String requestId, String adid) {
        // First pass picks the winner and removes ads whose price does not parse, through the
        // iterator so removal is legal mid-loop. The loss notices below therefore only reach ads
        // that took part in the comparison.
        Iterator<CacheData> iterator = mBiddingList.iterator();
        while (iterator.hasNext()) {
            CacheData next = iterator.next();
            startBidding(iterator, next);
        }

        //优先处理竞价广告，其余竞价广告反馈
        for (CacheData cacheData : mBiddingList) {
            if (biddingCacheData != null && cacheData != biddingCacheData) {
                biddingFail(cacheData.ad, cacheData.adCompanyType, biddingPrice, biddingCacheData.adCompanyType);
            }
        }

        // The list can only be empty here if every price failed to parse.
        if (!mBiddingList.isEmpty()) {//有竞价广告，进行价格比较
            Logger.log(TAG, "所有竞价数据都处理成功，竞价数据和普通/串优数据比较");
            toBiddingWithNormal(requestId, adid);
        } else {//没有竞价广告，直接请求普通/串优广告
            dataType = DataType.NORMAL;
            Logger.log(TAG, "竞价广告为空，请求普通/串优广告");
            loadAd(requestId, data);
        }
    }

    /**
     * Bidding round state: the highest-eCPM ad, its eCPM, and the price of the last SortBean
     * polled by loadAd. sortPrice is the winning price reported when a normal ad beats the bid
     * winner.
     */
    public CacheData biddingCacheData;
    public int biddingPrice = 0;
    public int sortPrice = 0;

    /**
     * 开始竞价
     */
    private void startBidding(Iterator<CacheData> iterator, CacheData next) {
        // An unknown adCompanyType keeps "-1", which parses but never wins, because biddingPrice
        // never drops below 0.
        String price = "-1";
        switch (next.adCompanyType) {
            case "sigmob":
                price = ((WindRewardVideoAd) next.ad).getEcpm();
                break;
            case "kuaishou":
                price = ((KsRewardVideoAd) next.ad).getECPM() + "";
                break;
            case "guangdiantong":
                price = ((RewardVideoAD) next.ad).getECPM() + "";
                break;
        }
        //比价价格，并记录最高的
        comparePrice(price, iterator, next);
        Logger.log(TAG, "竞价后价格" + biddingPrice);
    }

    /*检测当前价格是否最高，并记录最高的信息*/
    private void comparePrice(String ecpmStr, Iterator<CacheData> iterator, CacheData next) {
        try {
            if (!TextUtils.isEmpty(ecpmStr)) {
                // A non-numeric string throws NumberFormatException, and the catch removes that
                // ad; an empty string is skipped and the ad stays.
                int ecpm = Integer.parseInt(ecpmStr);
                Logger.d(TAG, next.adCompanyType + "当前广告价格=" + ecpm + " 上次广告价格=" + biddingPrice);
                // With >=, a tie goes to the later ad in mBiddingList, and an ad priced 0 can
                // still win while biddingPrice is 0.
                if (ecpm >= biddingPrice) {
                    biddingPrice = ecpm;
                    biddingCacheData = next;
                }
            }
        } catch (Exception exception) {
            Logger.d(TAG, "价格异常，竞价失败" + exception.getMessage() + " ecpmStr=" + ecpmStr + " info=" + next);
            iterator.remove();
        }

    }


    /**
     * 和普通广告加载结果比较，优先选择最高价格的广告
     */
    private void toBiddingWithNormal(String requestId, String adid) {
        //和集合中剩余的数据比较，然后判断显示什么广告
        if (data != null) {
            //去除价格低于竞价价格的普通/串优广告
            Iterator<SortBean> iterator = data.iterator();
            // Entries priced below the winning bid cannot beat it and are removed, while equal
            // prices stay: a bid of 500 against prices 600, 500 and 400 leaves 600 and 500.
            while (iterator.hasNext()) {
                SortBean next = iterator.next();
                Logger.d(TAG, "串优广告数据=" + next);
                if (next.price < biddingPrice) {
                    Logger.d(TAG, "去除价格低的");
                    iterator.remove();
                }
            }
            Logger.log(TAG, "剩余数据=" + data);

            Logger.log(TAG, "请求/串优集合数据");
            // From here on, callbacks take the normal path, so a normal success caches that ad and
            // sends the bid winner a loss notice at sortPrice.
            dataType = DataType.BIDDING_WITH_NORMAL;

            // Nothing left to try: cache the bid winner directly, or, with no winner, let
            // normalAdFail apply the retry count and fill padding.
            if (data.isEmpty()) {
                //竞价广告高于普通广告，那么在这里处理
                if (biddingCacheData != null) {
                    biddingSuccess();
                    // biddingWinner=true marks this as the bidding winner, so normalAdSuccess does not
                    // send it a loss notice.
                    normalAdSuccess(biddingCacheData.sdk, biddingCacheData.ad, biddingCacheData.adCompanyType, biddingCacheData.requestId, biddingCacheData.adid, true);
                } else {
                    normalAdFail(data, requestId);
                }
            } else {
                // If every remaining entry fails, normalAdFail finds data empty and falls back to
                // the held biddingCacheData.
                loadAd(requestId, data);
            }
        } else {
            //竞价广告高于普通广告，那么在这里处理
            if (biddingCacheData != null) {
                dataType = DataType.NORMAL;
                biddingSuccess();
                normalAdSuccess(biddingCacheData.sdk,biddingCacheData.ad, biddingCacheData.adCompanyType, biddingCacheData.requestId, biddingCacheData.adid,true);
            } else {
                loadFail("S70005", "数据异常");
            }
        }


    }

    /*竞价成功，通知胜出的广告*/
    private void biddingSuccess() {
        Logger.log(TAG, "biddingSuccess = " + biddingCacheData);
        // The second price is reported as one below the win price, floored at 0: 500 gives 499,
        // and 0 gives 0.
        int losePrice = Math.max(biddingPrice - 1, 0);
        Map<String, Object> bidParam = new HashMap<>();
        // A type outside the three cases sends no win notice, but the caller still caches the ad.
        switch (biddingCacheData.adCompanyType) {
            case "sigmob":
                WindRewardVideoAd windAd = (WindRewardVideoAd) biddingCacheData.ad;
                bidParam.put("AUCTION_PRICE", biddingPrice);
                bidParam.put("HIGHEST_LOSS_PRICE", losePrice);

                bidParam.put("CURRENCY", "CNY");
                windAd.sendWinNotificationWithInfo(bidParam);
                Logger.d(TAG, "sigmob竞价成功 = " + bidParam);
                break;

            case "kuaishou":
                KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd) biddingCacheData.ad;
                ksRewardVideoAd.setBidEcpm(losePrice);
                Logger.d(TAG, "快手竞价成功 = " + losePrice);
                break;

            case "guangdiantong":
                RewardVideoAD gdtAd = (RewardVideoAD) biddingCacheData.ad;
                bidParam.put("expectCostPrice", biddingPrice);
                bidParam.put("highestLossPrice", losePrice);
                gdtAd.sendWinNotification(bidParam);
                Logger.d(TAG, "广点通竞价成功 = " + bidParam);
                break;

        }

    }


    /**
     * 普通广告获取到广告
     *
     * @param sdk          广告类
     * @param object       广告内容
     * @param adCompanyType 广告类型
     * @param requestId    此次广告请求id
     * @param adid         广告id
     * @param biddingWinner 是否为竞价胜出的广告，为true时不再上报竞价失败
     */
    private void normalAdSuccess(BaseSdk sdk, Object object, String adCompanyType,
                                 String requestId, String adid, boolean biddingWinner) {

        //判断列表中是否存在
        for (CacheData cacheData : mCacheList) {
            if (cacheData.ad == object) {//同一个广告对象可能被回调多次，这里屏蔽掉
                Logger.log(TAG, adCompanyType + "广告已在缓存列表" + object);
                // The duplicate callback still advances the data queue, so the chain keeps moving.
                loadAd(requestId, data);
                return;
            }
        }

        CacheData cacheData = new CacheData(sdk, object, adCompanyType, requestId, adid);
        //不存在则添加到缓存列表
        mCacheList.add(cacheData);
        // Marks the request as satisfied, so any later onFail for it is ignored.
        requestIdAddedList.add(requestId);
        mCurrentContinuityLoadFailNumber = 0;
        // A normal ad beat a held bid winner. E.g. the 600 entry loaded while kuaishou held 500,
        // so kuaishou gets a loss notice at sortPrice 600 naming this ad's type.
        if (biddingCacheData != null && !biddingWinner) {
            biddingFail(biddingCacheData.ad, biddingCacheData.adCompanyType, sortPrice, adCompanyType);
        }
        // Bidding state resets after every cached ad, so the next round starts from biddingPrice 0
        // with an empty list.
        biddingCacheData = null;
        biddingPrice = 0;
        mBiddingList.clear();

        Logger.log(TAG, adCompanyType + "广告缓存成功,当前缓存的广告数量为" + mCacheList.size());
        Logger.log(TAG, adCompanyType + "缓存广告信息" + cacheData);
        // A pending show is served with startLoad false, because the refill below already decides
        // whether loading continues.
        if (afterLoadingShow && weakReference != null) {
            afterLoadingShow = false;
            Activity mActivity = weakReference.get();
            if (Build.VERSION.SDK_INT >= 17) {//android 4.2以上需要判断一下页面的销毁状态
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    showAd(mActivity, false);
                }
            } else {
                if (mActivity != null && !mActivity.isFinishing()) {
                    showAd(mActivity, false);
                }
            }
        }

        /*延迟一段时间再进行加载,缓存数量超过不进行加载*/
        if (mCacheList.size() < mCacheNumber) {
            mRewardHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, mLoadingInterval * 1000L);
        } else {
            isLoad = false;
            ksTimeOut = false;
        }

        //请求成功则回调给页面
        if (osetVideoListener != null) {
            osetVideoListener.onLoad();
        }

    }

    /**
     * 普通广告加载失败
     */
    private void normalAdFail(Queue<SortBean> data, String requestId) {
        // Entries are tried in server order until one loads.
        if (!data.isEmpty()) {
            Logger.log(TAG, "加载失败，继续加载集合的下一条广告");
            loadAd(requestId, data);
        } else {
            //数据集合为空，如果有竞价广告数据则使用竞价广告
            if (biddingCacheData != null) {
                dataType = DataType.NORMAL;
                biddingSuccess();
                normalAdSuccess(biddingCacheData.sdk, biddingCacheData.ad, biddingCacheData.adCompanyType, biddingCacheData.requestId, biddingCacheData.adid, true);
            } else if (mCurrentContinuityLoadFailNumber < MAX_CONTINUITY_LOAD_FAIL_NUMBER) {
                mCurrentContinuityLoadFailNumber++;
                load();
                Logger.log(TAG, "当前请求出的所有广告类型均加载失败，继续请求下一个广告集合加载广告");
            } else {//如果所有的都失败了，检查是否打开了广告填充
                //设置结束广告加载isLoad=false
                isLoad=false;
                //同时表示广告延迟时间结束标记关闭
                ksTimeOut = false;
                Logger.log(TAG, "连续加载失败的次数已达到最大");
                // Fill padding applies when the server sent fullPadding 1; its result comes back
                // through adLoadListener like any other request.
                if (FULL_PADDING_MARK == mFullPadding) {// 打开了，继续请求其余广告
                    Logger.log(TAG, "加载FP广告");
                    loadFP(requestId);
                } else {//没有打开广告填充，所有广告均失败。
                    Logger.log(TAG, "没有打开平行填充，所有广告均失败。");
                    loadFail("S70002", "未能匹配到合适的广告");
                }
            }
        }
    }


    /**
     * 加载此条广告数据
     *
     * @param requestId 请求id
     * @param queue     加载集合
     */
    private void loadAd(String requestId, Queue<SortBean> queue) {
        // Returns without requesting, so no listener callback follows from this call.
        if (queue == null) {
            return;
        }
        // Polling removes the entry, so each SortBean in a queue is requested at most once;
        // sortPrice keeps the price of the last non-null entry.
        SortBean infoBean = queue.poll();
        if (infoBean != null) {
            sortPrice = infoBean.price;
        }
        Logger.log(TAG, "加载广告 = " + infoBean);
        // infoBean is passed on even when the queue was empty. The current ksTimeOut flag and
        // adLoadListener go with it, so results return to the routing above.
        rewardAdFactory.createAd(infoBean,
                mPosId,
                requestId,
                mFullPadding,
                osetVideoListener,
                mLoadActivity.get(),
                adLoadListener,
                mIsServiceReward,
                mUserId,
                mIsVerify,
                ksTimeOut);

    }

    /**
     * 加载FP广告,平行填充广告位
     */
    private void loadFP(String requestId) {
        // The fill-padding request carries the same user, reward and verify settings as normal
        // loads, but has no SortBean and no queue to advance.
        AdRequestInfo infoBean = new AdRequestInfo();
        infoBean.osetVideoListener = osetVideoListener;
        Logger.d(TAG, "loadFP: " +
                " mIsServiceReward=" + mIsServiceReward + " mUserId=" + mUserId + " mIsVerify=" + mIsVerify + " requestId=" + requestId + " mPosId(ss广告位)=" + mPosId);
        infoBean.userId = mUserId;
        infoBean.serviceReward = mIsServiceReward;
        infoBean.requestAd(
                mLoadActivity.get(),
                mIsVerify,
                requestId,
                mPosId,
                adLoadListener);
    }

    /**
     * 已废弃，设置不再生效
     *
     * @param num 数量
     */
    @Deprecated
    private BaseRewardCache setCacheNumber(int num) {
        // Ignores num; mCacheNumber keeps its current value.
        return this;
    }

    /**
     * 已废弃，设置不再生效
     *
     * @param interval 时间
     */
    @Deprecated
    private BaseRewardCache setLoadingInterval(int interval) {
        // Ignores interval; mLoadingInterval keeps its current value.
        return this;
    }

    public BaseRewardCache setContext(Activity activity) {
        // Only a weak reference to the activity is kept for SDK calls. The activity must be
        // non-null, since get() is dereferenced at once for the application context used by
        // load().
        mLoadActivity = new WeakReference<>(activity);
        mContext = mLoadActivity.get().getApplicationContext();
        return this;
    }

    public BaseRewardCache setPosId(String posId) {
        this.mPosId = posId;
        return this;
    }

    public BaseRewardCache setUserId(String userid) {
        this.mUserId = userid;
        // Ads already in the cache get the new user id as well, not only future loads.
        for (CacheData cacheData : mCacheList) {
            cacheData.sdk.setUserId(userid);
        }
        return this;
    }

    public BaseRewardCache setVerify(boolean isVerify) {
        this.mIsVerify = isVerify;
        return this;
    }

    public BaseRewardCache setServiceReward(boolean serviceReward) {
        this.mIsServiceReward = serviceReward;
        return this;
    }

    public BaseRewardCache setOSETVideoListener(OSETVideoListener osetVideoListener) {
        this.osetVideoListener = osetVideoListener;
        // Each cached ad's sdk receives the new listener as well.
        for (CacheData cacheData : mCacheList) {
            cacheData.sdk.setOnSetVideoListener(osetVideoListener);
        }
        return this;
    }

    public void verify(String key, OnVerifyResultListener callBack) {
        // Sends the stored user id and position id with the global AppConfig.appKey; the result
        // arrives on callBack.
        OsetUtils.verifyReward(mUserId,key, AppConfig.appKey, mPosId,callBack);
    }

    public void startLoad() {
        // A missing position id is reported as S70006. A full cache or a running load returns
        // silently.
        if (TextUtils.isEmpty(mPosId)) {
            Logger.log(TAG, "广告位id为空" + mPosId);
            loadFail("S70006", "广告位id为空");
            return;
        }
        if (mCacheList.size() >= mCacheNumber) {
            Logger.log(TAG, "缓存的广告数量达到最大值");
            return;
        }
        if (isLoad) {
            Logger.log(TAG, "正在加载并缓存视频，请勿重复请求");
            return;
        }
        isLoad = true;
        Logger.log(TAG, "开始加载激励视频广告");
        load();
    }

    public void showAd(Activity activity) {
        // isCache() returns true in this class, so this takes the caching path. The lines below
        // run only if isCache() returns false, and they show the head ad with no refill.
        if (isCache()) {
            showAd(activity, true);
            return;
        }

        if (mCacheList.isEmpty()) {
            loadFail("S70007", "请先加载广告");
            return;
        }
        CacheData cacheData = mCacheList.poll();
        if (cacheData == null || cacheData.sdk == null || cacheData.ad == null) {
            loadFail("S70007", "请先加载广告");
            return;
        }

        Logger.log(TAG, "showAd 广告数据： " + cacheData);
        cacheData.sdk.showRewardAd(activity, cacheData.ad);
    }

    /**
     * show 广告时，检查缓存中是否存在，如果存在则取出显示，并重新进行加载，
     * 如果不存在则标记为afterLoadingShow，避免加载重复，且在加载成功时进行显示。
     */
    private void showAd(Activity activity, boolean startLoad) {
        Logger.log(TAG, "showAd ： 进入方法");
        // Empty cache: the first call records the activity and starts a load, and normalAdSuccess
        // shows the ad when it arrives. Further calls are ignored until then.
        if (mCacheList.isEmpty()) {
            if (afterLoadingShow) {
                Logger.log(TAG, "请勿重复调用showAd方法");
            } else {
                Logger.log(TAG, "没有缓存的广告，重新加载广告");
                afterLoadingShow = true;
                weakReference = new WeakReference<>(activity);
                startLoad();
            }
        } else {
            CacheData cacheData = mCacheList.poll();
            // A malformed entry is dropped and the next one is tried recursively, until one shows
            // or the cache runs empty and becomes a pending show.
            if (cacheData == null || cacheData.sdk == null || cacheData.ad == null) {
                showAd(activity, true);
                return;
            }
            Logger.log(TAG, "showAd 广告数据： " + cacheData);

            boolean showAd = cacheData.sdk.showRewardAd(activity, cacheData.ad);
            // A show that returns false moves on to the next cached ad; if none remain, the
            // recursive call turns into a pending show.
            if (!showAd) {
                showAd(activity, true);
                Logger.d(TAG, "展示下一条广告");
            }
            Logger.d(TAG, "startLoad： " + startLoad);
            // The refill runs after the show. A repeated call caused by the recursion is normally
            // stopped by startLoad's isLoad or cache-size check.
            if (startLoad) {
                startLoad();
            }
        }
    }

    /**
     * Picks the caching path in showAd and keeps loadFail quiet unless a show is pending.
     */
    public boolean isCache() {
        return true;
    }



    /*加载接入广告*/
    private void load() {
        // Each call asks for a fresh sequence, replacing data, bidding, dataType and mFullPadding
        // for the whole next round.
        final Map<String, Object> map = new HashMap<>();
        map.put(POST_PARAM_APP_KEY, AppConfig.appKey);
        map.put(POST_PARAM_ADVERT_ID, mPosId);
        OSETHttpUtils.instance.request(
                mContext,
                "https://ads-api.example/ad/sdk/sequence/v3/",
                mPosId,
                mUserId,
                map,
                new OSETHttpUtils.ICallBack() {

                    @Override
                    public void onAdLoadFail(String requestId, String adId) {
                        // A per-request failure is routed like any ad failure, including the
                        // requestId check.
                        adLoadListener.onFail(requestId, adId);
                    }

                    @Override
                    public void onLoadFail(String errorCode, String errorMsg) {
                        // A request-level failure ends the load through loadFail.
                        loadFail(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Queue<SortBean> data, Queue<SortBean> bidding, DataType dataType, int fullPadding, String requestId) {
                        BaseRewardCache.this.data = data;
                        BaseRewardCache.this.bidding = bidding;
                        BaseRewardCache.this.dataType = dataType;
                        //1打开，0不打开
                        mFullPadding = fullPadding;
                        //竞价数据，则走竞价请求流程
                        if (dataType == DataType.BIDDING) {
                            loadAd(requestId, bidding);
                            Logger.d(TAG, "加载竞价广告");
                        } else {
                            loadAd(requestId, data);
                            Logger.d(TAG, "加载非竞价广告");
                        }
                    }
                });
    }


    /**
     * 请求失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void loadFail(String code, String message) {
        Logger.d(TAG, "没有请求到广告，错误信息 errorCode=" + code + " errorMessage=" + message);
        // A caller waiting on showAd is told of the error, and so is a caller of the uncached
        // entry, which loads and shows only when asked. A background refill failure of the cache
        // is logged only.
        if (osetVideoListener != null && (afterLoadingShow || !isCache())) {
            osetVideoListener.onError(code, message);
        }
        // Clearing both flags lets the next startLoad or showAd start over.
        isLoad = false;
        afterLoadingShow = false;
    }


    /**
     * 销毁，执行清理操作
     */
    public void destroy() {
        Logger.d(TAG, "清理缓存");
        osetVideoListener = null;
        // Pending refills and posted bidding loads are dropped, so nothing posted earlier runs
        // after destroy.
        mRewardHandler.removeCallbacksAndMessages(null);
        for (CacheData cacheData : mCacheList) {
            cacheData.sdk.destroyRewardCache();
        }
        mCacheList.clear();
    }

    /**
     * 不在使用激励视频时，移除缓存广告中的激励视频监听
     */
    public void removeListener() {
        Logger.d(TAG, "移除缓存广告监听");
        osetVideoListener = null;
        // Unlike destroy, the cached ads stay in mCacheList and can still be polled by showAd;
        // only their listeners are removed.
        mRewardHandler.removeCallbacksAndMessages(null);
        for (CacheData cacheData : mCacheList) {
            cacheData.sdk.removeRewardListener();
        }
    }
}
