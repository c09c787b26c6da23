/*
 * Read-only pair of weather description and temperature, both strings that are null unless written
 * directly.
 */
package com.welrania.qt.mvp.model.entity;

public class WeatherBean {

    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
