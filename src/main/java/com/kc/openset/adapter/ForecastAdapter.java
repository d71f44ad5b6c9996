/*
 * Binds a list of Forecast values to rows inflated from oset_item_forecast, one row per element of
 * the public forecasts field. The holder finds its three text views once, so binding only sets
 * text. No notify method is called here, so a newly assigned list appears only once the
 * RecyclerView is told of the change.
 */
package com.kc.openset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.bean.Forecast;

import java.util.List;

/** The weather screen's forecast rows: date, weather and temperature of each day. */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.Holder> {
    public List<Forecast> forecasts;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView weather;
        final TextView temperature;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_forecast_date);
            weather = view.findViewById(R.id.tv_forecast_weather);
            temperature = view.findViewById(R.id.tv_forecast_temperature);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oset_item_forecast, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Forecast forecast = forecasts.get(position);
        holder.date.setText(forecast.date);
        holder.weather.setText(forecast.weather);
        holder.temperature.setText(forecast.temperature + "°");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never reads it while it is unset.
        return forecasts == null ? 0 : forecasts.size();
    }
}
