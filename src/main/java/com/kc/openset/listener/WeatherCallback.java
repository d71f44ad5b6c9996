/*
 * Parses the weather server's JSON answer on OkHttp's callback thread and hands the result to the
 * screen through its handler, touching no views here. Success needs code 1 with a data object.
 * Otherwise a failed call, a refused answer or a thrown exception each sets activity.message
 * before sending message 1.
 */
package com.kc.openset.listener;

import com.kc.openset.activity.OSETWeatherDetailsActivity;
import com.kc.openset.bean.Forecast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the weather answer into the screen's fields and tells its handler 0 (show them), or 1 with
 * the message to toast when the server has no weather or cannot be reached.
 */
public class WeatherCallback implements Callback {
    private final OSETWeatherDetailsActivity activity;

    public WeatherCallback(OSETWeatherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.message = "网络请求失败";
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            // For example {"code":0,"message":"x"} takes this branch with message "x"; so does
            // code 1 without a data object.
            if (json.optInt("code") != 1 || data == null) {
                activity.message = json.optString("message");
                activity.handler.sendEmptyMessage(1);
                return;
            }
            List<Forecast> forecasts = new ArrayList<>();
            JSONArray days = data.optJSONArray("forecasts");
            // A missing forecasts array leaves the list empty; missing day keys become empty
            // strings through optString.
            for (int i = 0; days != null && i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);
                forecasts.add(new Forecast(day.optString("date"), day.optString("weather"), day.optString("temperature")));
            }
            activity.forecasts = forecasts;
            activity.aqi = data.optString("aqi");
            activity.weather = data.optString("weather");
            activity.temperature = data.optString("temperature");
            activity.humidity = data.optString("humidity");
            activity.windDirection = data.optString("windDirection");
            // All fields are written before the message is sent, so the handler sees a complete
            // set.
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.message = "解析失败";
            activity.handler.sendEmptyMessage(1);
        } finally {
            // finally closes the response on every path, including the early return and the parse
            // failure.
            response.close();
        }
    }
}
