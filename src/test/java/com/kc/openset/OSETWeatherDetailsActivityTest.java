/*
 * Opens the weather details activity in Robolectric against the local AdServer. The city and the
 * two ad positions are passed as Intent extras. For a known city, the test waits first for the
 * weather text and then for both ads' impression tracks. It then checks the views filled from the
 * weather answer, the request scheme, the forecast list, the back button, and that destroy empties
 * the banner container. For an unknown city, the test waits for a toast and checks its text.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.kc.openset.activity.OSETWeatherDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class OSETWeatherDetailsActivityTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Await.initSdk();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private ActivityController<OSETWeatherDetailsActivity> open(String city) {
        // The extras "city", "bannerId" and "insertId" are the inputs the screen reads. setup()
        // then takes it to resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OSETWeatherDetailsActivity.class)
                .putExtra("city", city).putExtra("bannerId", "banner-opendsp").putExtra("insertId", "insert-guangdiantong");
        return Robolectric.buildActivity(OSETWeatherDetailsActivity.class, intent).setup();
    }

    @Test
    public void aKnownCityShowsItsWeatherWithTheBannerAndTheInsert() throws Exception {
        ActivityController<OSETWeatherDetailsActivity> controller = open("北京");
        OSETWeatherDetailsActivity screen = controller.get();
        // The weather arrives asynchronously, so every other view is read only after this text has
        // been filled.
        Await.until("the weather", () -> "晴".contentEquals(screen.weatherText.getText()));
        Await.until("the banner and the insert", () -> !server.hits("/track/event/imp", "banner-opendsp").isEmpty()
                && !server.hits("/track/event/imp", "insert-guangdiantong").isEmpty());
        assertEquals(1, screen.bannerContainer.getChildCount());
        // The first hit on the weather path must have used https.
        assertTrue("the weather request is encrypted", server.hits("/weather").get(0).url.isHttps());
        assertEquals("北京", screen.cityText.getText().toString());
        assertEquals("21°", screen.temperatureText.getText().toString());
        assertEquals("优", screen.aqiText.getText().toString());
        assertTrue(screen.descText.getText().toString().contains("东南风  |  湿度40%"));
        Drawable icon = screen.weatherIcon.getDrawable();
        // shadowOf identifies the icon by the resource id it was created from.
        assertEquals(R.mipmap.oset_weather_fine, shadowOf(icon).getCreatedFromResId());
        // A RecyclerView creates item views only after measure and layout. measure(0, 0) passes
        // UNSPECIFIED specs, and layout then gives it a 1000 by 400 box.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1000, 400);
        assertEquals(3, screen.adapter.getItemCount());
        assertTrue(screen.recyclerView.getChildCount() > 0);
        // The back icon must finish the activity, and destroying it must remove the banner view.
        screen.backIcon.performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals(0, screen.bannerContainer.getChildCount());
    }

    @Test
    public void anUnknownCitysMessageIsToasted() throws Exception {
        open("nowhere");
        // The toast is posted after the weather answer arrives, so the test polls ShadowToast
        // until one exists.
        Await.until("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有找到该城市的天气", ShadowToast.getTextOfLatestToast());
    }
}
