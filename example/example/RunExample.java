/*
 * Starts ExampleActivity under Robolectric while a local AdServer records requests. It waits up to
 * ten seconds for the SDK's init answer, then prints the path of each request the server got.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AdServer;

/** Runs ExampleActivity under Robolectric against the ad server stand-in (README's second command). */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws Exception {
        try (AdServer server = new AdServer()) {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            long deadline = System.currentTimeMillis() + 10000;
            // In Robolectric's default paused looper mode, main-looper posts run only when idle()
            // drains them, so callbacks from network threads wait here; the sleep gives those
            // threads time to post.
            while (!activity.initAnswered && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            for (AdServer.Hit hit : server.hits) {
                System.out.println("server got: " + hit.url.encodedPath());
            }
        }
    }
}
