package com.velvelin.live.wallpaper;

/**
 * Keeps the last install or removal of a package, for the wallpapers that play media.
 */
public class PlaybackManager {
    PackageEvent lastPackageEvent;

    public void onPackageChanged(PackageEvent event) {
        lastPackageEvent = event;
    }
}
