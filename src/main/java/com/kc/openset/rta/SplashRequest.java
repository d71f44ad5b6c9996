package com.kc.openset.rta;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.sdk.rta.RTAListener;

/** One RTA splash request: where to show it and whom to tell. */
public class SplashRequest {
    /**
     * RequestCallback uses all three without a null check, so each must be set.
     */
    public RTAListener rtaListener;
    public Activity activity;
    public ViewGroup container;
}
