package com.kc.openset.log;

import android.app.Application;
import android.util.Log;

import com.kc.openset.track.OsetUtils;
import com.kc.openset.util.AdSwitches;

import java.util.HashMap;
import java.util.Map;

/** The SDK's log: each line goes to logcat; with test-log upload on, report() also sends it to the server. */
public class Logger {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** Sends one test-log line to the server when the init answer turned test-log upload on. */
    public static void report(String tag, String msg) {
        // The line always goes to logcat first, at info level, whether or not upload is on.
        info(tag, msg);
        // Upload needs both the switch and a prior init(); before init only the logcat line is
        // written.
        if (AdSwitches.uploadTestLog && application != null) {
            Map<String, String> map = new HashMap<>();
            map.put("tag", tag);
            map.put("message", msg);
            OsetUtils.trackFromMap(application, "https://track.adsdk.example/error/log", map);
        }
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        // String.valueOf prints a null message as "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
