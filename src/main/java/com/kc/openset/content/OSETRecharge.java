/*
 * Opens the recharge web page in OSETWebViewRechargeActivity, built from the configured app key
 * and the caller's user id.
 */
package com.kc.openset.content;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.config.AppConfig;
import com.kc.openset.log.Logger;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.webview.OSETWebViewRechargeActivity;

public class OSETRecharge {
    /**
     * 获得实例
     */
    public static OSETRecharge getInstance() {
        // Each call makes a new instance, which holds no state.
        return new OSETRecharge();
    }

    /**
     * 进入充值
     *
     * @param mActivity Context上下文
     * @param userId    被奖励对象
     */
    public void showRecharge(Activity mActivity,String userId) {
        Logger.d("OSETRecharge","showRecharge = "+"进入充值");
        Intent intent = new Intent(mActivity, OSETWebViewRechargeActivity.class);
        // The page URL carries AppConfig.appKey as aid and userId as uid, and is handed to the
        // activity under the "url" extra.
        intent.putExtra("url",  TextBuilder.of("https://recharge.adservice.example?aid=").append(AppConfig.appKey).append("&uid=").append(userId).toString());
        mActivity.startActivity(intent);
    }
}
