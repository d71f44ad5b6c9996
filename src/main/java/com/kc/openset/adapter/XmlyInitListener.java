package com.kc.openset.adapter;

import android.content.Context;

import com.kc.openset.config.AppConfig;
import com.ximalaya.ting.android.opensdk.datatrasfer.DeviceInfoProviderDefault;

public final class XmlyInitListener extends DeviceInfoProviderDefault{
    public final Context appContext;
    public XmlyInitListener(Context context, Context appContext) {
        super(context);
        this.appContext = appContext;
    }
    /**
     * Supplies the OAID from AppConfig.getOaid using appContext, not the context given to
     * super.
     */
    public String oaid() {
        return AppConfig.getOaid(appContext);
    }
}
