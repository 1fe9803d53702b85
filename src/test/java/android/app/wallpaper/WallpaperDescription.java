package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods; SDK 35
 * lacks it, so WallpaperManager cannot load under the tests without it. Only its name is needed.
 */
public final class WallpaperDescription {
}
