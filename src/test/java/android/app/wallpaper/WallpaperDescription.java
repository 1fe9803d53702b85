// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
// signatures, so WallpaperManager cannot be loaded on SDK 35 without it. Nothing uses it on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
