package android.app.wallpaper;

/**
 * An Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names; SDK 35 lacks it, so
 * WallpaperManager could not load in tests without this empty one.
 */
public final class WallpaperDescription {
}
