package com.kc.openset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.kc.openset.listener.OSETInitListener;
import com.kc.openset.track.OsetUtils;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import standin.AdServer;

/** Runs the main looper, with real time for OkHttp's threads, until a condition holds. */
public final class Await {
    private Await() {
    }

    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // The limit is 10 seconds of real time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling runs callbacks posted to the main looper. The sleep lets OkHttp's threads
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle, so callbacks posted just as the condition turned true have also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the SDK as an app does, with the server stand-in's demo app, and waits until every network is in. */
    public static void initSdk() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The listener does nothing, so the wait below is what detects the end of init.
        OSETSDK.getInstance().init(app, "demo-app-key", new OSETInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });
        // A saved tuia_appkey in the adx file is taken as the sign that init finished.
        until("init", () -> !OsetUtils.getAdxPref(app, "tuia_appkey").isEmpty());
    }

    /**
     * Restarts the server stand-in, which drops the connections that clients keep, with its https side
     * pointed at a port where nothing listens, so that https requests fail.
     */
    public static AdServer withoutHttps(AdServer server) throws Exception {
        server.close();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Only the port number is kept. Once the socket closes, nothing listens on it.
            closedPort = socket.getLocalPort();
        }
        AdServer restarted = new AdServer();
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        return restarted;
    }

    /** Lets what is in flight settle, for checks that something did not happen. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Unlike until, this always waits the full time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
