/*
 * Shows one city's current weather, a horizontally scrolling forecast list, a banner ad and an
 * interstitial ad. onCreate binds the views, reads the city and both ad position ids from the
 * launching Intent, and posts a signed JSON weather request whose reply goes to a WeatherCallback
 * holding this activity. Rendering runs through the handler: message 0 calls updateViews and
 * message 1 toasts the message field. updateViews reads the public fields aqi, weather,
 * temperature, humidity, windDirection and forecasts, so they must be set before message 0 is
 * sent.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.OSETBanner;
import com.kc.openset.OSETInsert;
import com.kc.openset.R;
import com.kc.openset.track.OsetUtils;
import com.kc.openset.strings.TextBuilder;
import com.kc.openset.config.AppConfig;
import com.kc.openset.listener.BannerListener;
import com.kc.openset.listener.InsertListener;
import com.kc.openset.listener.WeatherCallback;
import com.kc.openset.adapter.ForecastAdapter;
import com.kc.openset.bean.Forecast;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OSETWeatherDetailsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ForecastAdapter adapter;
    public TextView cityText;
    public TextView aqiText;
    public TextView temperatureText;
    public TextView weatherText;
    public TextView descText;
    public ImageView weatherIcon;
    public ImageView backIcon;
    public FrameLayout bannerContainer;
    public String city;
    public String aqi;
    public String temperature;
    public String weather;
    public String humidity;
    public String windDirection;
    /**
     * Holds this activity and is used as the Context for views, requests, ads and toasts.
     */
    public Activity activity;
    public String bannerId;
    public String insertId;
    public String message;
    public OSETBanner banner;
    public OSETInsert insertAd;

    public List<Forecast> forecasts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_weather_details);
        activity = this;

        recyclerView = findViewById(R.id.rv_weather);
        cityText = findViewById(R.id.tv_city);
        aqiText = findViewById(R.id.tv_aqi);
        temperatureText = findViewById(R.id.tv_temperature);
        descText = findViewById(R.id.tv_desc);
        weatherText = findViewById(R.id.tv_weather);
        weatherIcon = findViewById(R.id.iv_weather);
        backIcon = findViewById(R.id.iv_back);
        bannerContainer = findViewById(R.id.fl_banner);


        // A missing extra leaves city null, and that null is still put into the request body.
        city = getIntent().getStringExtra("city");
        cityText.setText(city);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts without data; updateViews later assigns its forecasts list and refreshes it.
        adapter = new ForecastAdapter();
        recyclerView.setAdapter(adapter);

        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");

        Map<String, Object> data = new HashMap<>();
        data.put("deviceId", AppConfig.getDeviceId(activity));
        data.put("appKey", AppConfig.appKey);
        data.put("city", city);
        // The request body carries the device id, the app key and the city.
        OsetUtils.postSignedJson(activity, "https://content-api.vendor.example/weather", data, new WeatherCallback(this));

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both ads are kept in fields so that onDestroy can release them.
        banner = new OSETBanner();
        banner.show(activity, bannerId, bannerContainer, new BannerListener(this));
        insertAd = new OSETInsert();
        insertAd.show(activity, insertId, new InsertListener(this));

    }

    // 0: 天气数据已就绪, 1: 提示 message
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // which is the main thread, so both cases may touch views.
            switch (msg.what) {
                case 0:
                    updateViews();
                    break;
                case 1:
                    // Shows whatever message holds when the message is handled, so it must be set
                    // before message 1 is sent.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before the ads were created.
        if (null != banner) {
            banner.destroy();
        }
        if (null != insertAd) {
            insertAd.destroy();
        }
    }

    public final void updateViews() {
        // The adapter gets the same list reference, not a copy.
        adapter.forecasts = forecasts;
        adapter.notifyDataSetChanged();
        // 按 AQI 数值显示空气质量等级
        int air = Integer.parseInt(aqi);
        if (air <= 50) aqiText.setText("优");
        else if (air <= 100) aqiText.setText("良");
        else if (air <= 150) aqiText.setText("轻");
        else if (air <= 200) aqiText.setText("中");
        else if (air <= 300) aqiText.setText("重");
        else if (air <= 500) aqiText.setText("严");
        else aqiText.setText("危");

        weatherText.setText(weather);
        // weather must be non-null. The checks run in order, so text holding several keywords
        // takes the first match: 雷阵雨 contains both 雷 and 雨 and gets the thunder icon, and text
        // with none of the three gets the cloud icon.
        if (weather.indexOf("晴") >= 0) {
            weatherIcon.setImageResource(R.mipmap.oset_weather_fine);
        } else if (weather.indexOf("雷") >= 0) {
            weatherIcon.setImageResource(R.mipmap.oset_weather_thunder);
        } else if (weather.indexOf("雨") >= 0) {
            weatherIcon.setImageResource(R.mipmap.oset_weather_rain);
        } else {
            weatherIcon.setImageResource(R.mipmap.oset_weather_cloud);
        }
        temperatureText.setText(temperature + "°");
        // With humidity 60 and a Wednesday this builds 今日 星期三  |  <wind>  |  湿度60%.
        descText.setText(TextBuilder.create("今日 ").append(weekdayText()).append("  |  ").append(windDirection)
                .append("  |  湿度").append(humidity).append("%").toString());
    }


    /**
     * Maps Calendar.DAY_OF_WEEK for the current time in the default time zone, where 1 is Sunday
     * and 7 is Saturday, to its Chinese weekday name; the empty fallback is not reached because
     * the field only yields 1 to 7.
     */
    private CharSequence weekdayText() {
        Date date = new Date();
        String week = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayForWeek == 1) {
            week = "星期日";
        } else if (dayForWeek == 2) {
            week = "星期一";
        } else if (dayForWeek == 3) {
            week = "星期二";
        } else if (dayForWeek == 4) {
            week = "星期三";
        } else if (dayForWeek == 5) {
            week = "星期四";
        } else if (dayForWeek == 6) {
            week = "星期五";
        } else if (dayForWeek == 7) {
            week = "星期六";
        }
        return week;
    }
}
