/*
 * Holds one weather report read from a JSON object. The constructor reads all seven fields with
 * the strict getters, so an instance is either fully filled or never built. The getters only hand
 * those values back.
 */
package com.velvelin.live.wallpaper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weather as the server sends it:
 * {"title", "subtitle", "detail", "celsius", "fahrenheit", "iconUrl", "backgroundUrl"}.
 */
public class WeatherData {
    private final String title;
    private final String subtitle;
    private final String detail;
    private final int celsius;
    private final int fahrenheit;
    private final String iconUrl;
    private final String backgroundUrl;

    /**
     * A missing key, or a temperature that cannot be read as an int, makes the getter throw
     * JSONException before the instance exists.
     */
    public WeatherData(JSONObject json) throws JSONException {
        title = json.getString("title");
        subtitle = json.getString("subtitle");
        detail = json.getString("detail");
        celsius = json.getInt("celsius");
        fahrenheit = json.getInt("fahrenheit");
        iconUrl = json.getString("iconUrl");
        backgroundUrl = json.getString("backgroundUrl");
    }

    /**
     * Malformed text fails here with the same JSONException as a missing field.
     */
    public static WeatherData fromJson(String json) throws JSONException {
        return new WeatherData(new JSONObject(json));
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public int getCelsius() {
        return celsius;
    }

    public int getFahrenheit() {
        return fahrenheit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
