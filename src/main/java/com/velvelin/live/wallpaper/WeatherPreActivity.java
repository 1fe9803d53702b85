package com.velvelin.live.wallpaper;

/**
 * Has no members; everything comes from ComponentFactory.
 */
public class WeatherPreActivity extends ComponentFactory{
}
