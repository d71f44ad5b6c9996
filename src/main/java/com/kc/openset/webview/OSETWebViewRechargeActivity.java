package com.kc.openset.webview;

import com.kc.openset.activity.OSETWebViewActivity;

/** The recharge page: the web page of its "url" extra (the app key and user id are in the url). */
public class OSETWebViewRechargeActivity extends OSETWebViewActivity {
}
