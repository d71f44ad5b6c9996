/*
 * Opens the study activity with the given ad ids, answer count and page URL, and routes token
 * verification to VerifyManager.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETTreasureActivity;
import com.kc.openset.config.AppConfig;
import com.kc.openset.reward.VerifyManager;
import com.kc.openset.log.Logger;

public class OSETStudy {
    public void showStudy(Activity activity,
                  String rewardId,
                  String insertId,
                  String bannerId,
                  int answerNumber,
                  OSETVideoListener videoListener) {
        Logger.d("OSETStudy", "进入学习天地");
        // Stored in a static field on AppConfig, so each call replaces the listener of any earlier
        // study screen.
        AppConfig.videoListener = videoListener;
        Intent intent = new Intent(activity, OSETTreasureActivity.class);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("bannerId", bannerId);
        // The activity receives the count under the key "answerCount", not the parameter's name.
        intent.putExtra("answerCount", answerNumber);
        intent.putExtra("url", "https://question.adsdk.example");
        activity.startActivity(intent);
    }

    /**
     * 验证方法
     * @param token 待验证的token
     *
     * @param listener  验证结果回调
     */
    public void verify(String token, OnVerifyResultListener listener) {
        VerifyManager.getInstance().verify(token, listener);
    }



}
