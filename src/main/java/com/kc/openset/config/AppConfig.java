package com.kc.openset.config;

import android.content.Context;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.OSETXMLYListener;
import com.kc.openset.track.OsetUtils;

import java.util.UUID;

/** Values that init and the entries set, and the device id as each network asks for it. */
public class AppConfig {
    public static String appKey;
    public static String adxAppId;
    public static String openDspKey;
    public static int screenWidth;
    public static int screenHeight;
    public static String channel;
    public static String sdkVersion;
    public static OSETVideoListener videoListener;
    public static OSETXMLYListener xmlyListener;

    /** Keeps a generated id as the device id when no oaid or imei could be had. */
    public static void initFallbackDeviceId(Context context) {
        // Runs only when no id is saved yet, so an oaid or an earlier uuid that is already saved
        // is never replaced.
        if (OsetUtils.getDeviceId(context).equals("")) {
            OsetUtils.saveDeviceId(context, UUID.randomUUID().toString());
            OsetUtils.saveDeviceType(context, "uuid");
        }
    }

    public static String getDeviceId(Context context) {
        return OsetUtils.getDeviceId(context);
    }

    public static String getImei(Context context) {
        return idOfType(context, "imei");
    }

    public static String getOaid(Context context) {
        return idOfType(context, "oaid");
    }

    private static String idOfType(Context context, String type) {
        // The saved id is returned only when its saved type matches the one asked for; with the
        // uuid fallback, both imei and oaid come back as "".
        return OsetUtils.getDeviceType(context).equals(type) ? OsetUtils.getDeviceId(context) : "";
    }
}
