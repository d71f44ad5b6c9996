package example;

import android.app.Activity;
import android.os.Bundle;

import com.kc.openset.OSETSDK;
import com.kc.openset.listener.OSETInitListener;

/** A host app's screen: it starts the SDK with its app key and prints what the SDK answers. */
public class ExampleActivity extends Activity {
    /**
     * Set by either init callback, so a poller stops on success and on error alike; volatile so
     * the polling thread sees the write.
     */
    public volatile boolean initAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OSETSDK.getInstance().setUserId("example-user");
        OSETSDK.getInstance().init(getApplication(), "demo-app-key", new OSETInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("init: onSuccess");
                initAnswered = true;
            }

            @Override
            public void onError(String msg) {
                System.out.println("init: onError " + msg);
                initAnswered = true;
            }
        });
    }
}
