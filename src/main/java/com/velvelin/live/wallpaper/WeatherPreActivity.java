package com.velvelin.live.wallpaper;

/**
 * Has no members; everything comes from WeatherActivityBase.
 */
public class WeatherPreActivity extends WeatherActivityBase{
}
