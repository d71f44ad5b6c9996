/*
 * Launches the Ximalaya list screen, and checks the reward through a shared helper. showXM first
 * probes for the Ximalaya SDK class, then for AdSwitches.xmlyInitialized; if either check fails it
 * calls onError and returns. Otherwise it stores the listener in the static AppConfig.xmlyListener
 * and passes the four ad IDs and three limits as extras to OSETXMLYListActivity. verify passes the
 * user id and app key to OsetUtils.verifyReward with fixed key strings.
 */
package com.kc.openset.content;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.OnVerifyResultListener;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.OSETXMLYListener;
import com.kc.openset.util.AdSwitches;
import com.kc.openset.log.Logger;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.ximalaya.OSETXMLYListActivity;

public class OSETXM {
    /**
     * 获得实例
     */
    public static OSETXM getInstance() {
        return new OSETXM();
    }

    /**
     * 进入喜马拉雅
     *
     * @param mContext          Context上下文
     * @param informationId     信息流位ID
     * @param rewardId          激励聚合广告位ID
     * @param insertId          插屏位ID
     * @param bannerId          banner位ID
     * @param maxTime           传给列表页的 maxTime
     * @param maxDownCount      传给列表页的 maxDownCount
     * @param adInterval        传给列表页的 adInterval
     * @param ximalayaListener  回调监听
     */
    public void showXM(Activity mContext, String informationId, String rewardId, String insertId, String bannerId,int maxTime, int maxDownCount,int adInterval, OSETXMLYListener ximalayaListener) {
        // 检测是否已经导入喜马拉雅
        try {
            Class.forName("com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest");
            // The flag is checked inside the try, after the class probe. A missing SDK gives the
            // dependency message, and an SDK that is present but not enabled gives the
            // configuration message.
            if (!AdSwitches.xmlyInitialized) {
                ximalayaListener.onError("请联系运营配置喜马拉雅数据源~");
                Logger.d("OSETXM", "showXM 请联系运营配置喜马拉雅数据源");
                return;
            }
        } catch (Exception e) {
            ximalayaListener.onError("没有导入喜马拉雅的依赖~");
            Logger.d("OSETXM", "showXM 没有导入喜马拉雅的依赖~");
            return;
        }
        Logger.d("OSETXM", "showXM 进入喜马拉雅");
        // A static field, so a later showXM call replaces the listener of an earlier one.
        AppConfig.xmlyListener = ximalayaListener;
        Intent intent = new Intent(mContext, OSETXMLYListActivity.class);
        intent.putExtra("informationId", informationId);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("maxTime", maxTime);
        intent.putExtra("maxDownCount", maxDownCount);
        intent.putExtra("adInterval", adInterval);
        mContext.startActivity(intent);
        // onSuccess fires right after startActivity returns, so it means the screen was launched,
        // not that any content loaded.
        ximalayaListener.onSuccess();
    }

    /**
     * 接口校验
     *
     * @param userId      唯一标识
     * @param mResultListener     校验结果监听
     */
    public void verify(String userId, OnVerifyResultListener mResultListener) {
        // The result arrives only through mResultListener; this method returns nothing itself.
        OsetUtils.verifyReward("OSETVideoContent_userid",userId, AppConfig.appKey,"ximalaya_posId",mResultListener);
    }

}
