package com.kc.openset.content;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETTaskCenterActivity;
import com.kc.openset.log.Logger;

/**
 * This class only packs the ids into extras and starts OSETTaskCenterActivity. getInstance returns
 * a new object on every call.
 */
public class OSETTaskCenter {
    public static final String TAG = "OSETTaskCenter";

    /**
     * 获得实例
     */
    public static OSETTaskCenter getInstance() {
        return new OSETTaskCenter();
    }

    /**
     * 进入任务中心
     *
     * @param mActivity            Context上下文
     * @param rewardId             激励聚合广告位ID
     * @param bannerId             banner位ID
     * @param insertId             插屏位ID
     * @param informationId        信息流位ID
     * @param videoContentId       视频内容位ID
     * @param video                作为 line 传给任务中心
     * @param userId               唯一标识
     */
    public void show(Activity mActivity, String rewardId, String bannerId, String insertId, String informationId,String videoContentId, String video,String userId) {
        Logger.d(TAG, "进入任务中心");
        // 启动 Activity
        Intent intent = new Intent(mActivity, OSETTaskCenterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("informationId", informationId);
        intent.putExtra("videoContentId", videoContentId);
        // The video argument travels under the extra key "line", not "video". Anything reading
        // this intent must use "line".
        intent.putExtra("line", video);
        mActivity.startActivity(intent);
    }

}
