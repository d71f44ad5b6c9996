/*
 * Holds one forecast day as three strings fixed at construction; the temperature is kept without
 * the degree sign the adapter adds.
 */
package com.kc.openset.bean;

/** One day of the weather forecast. */
public class Forecast {
    public final String date;
    public final String weather;
    public final String temperature;

    public Forecast(String date, String weather, String temperature) {
        this.date = date;
        this.weather = weather;
        this.temperature = temperature;
    }
}
