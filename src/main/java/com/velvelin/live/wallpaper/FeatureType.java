package com.velvelin.live.wallpaper;

/**
 * The kinds of this app's live wallpapers, each with the class name of its wallpaper service.
 */
public enum FeatureType {
    W3D("LiveWallpaperService"), VIDEO("VideoWallpaperService"), CAMERA("CameraWallpaperService"),
    WEATHER("WeatherWallpaperService");

    final String serviceName;

    FeatureType(String service) {
        serviceName = FeatureType.class.getPackage().getName() + "." + service;
    }
}
