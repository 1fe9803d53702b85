/*
 * Static methods matching two VideoListener callbacks with empty bodies; calling either has no
 * effect, whatever listener, size or rotation is passed.
 */
package com.velvelin.live.wallpaper;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerDefaults {
    // No-op.
    public static void onSurfaceSizeChanged(VideoListener listener, int width, int height) {
    }

    // No-op.
    public static void onVideoSizeChanged(VideoListener listener, int width,
                                          int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
