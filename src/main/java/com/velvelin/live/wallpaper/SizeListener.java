package com.velvelin.live.wallpaper;

import com.google.android.exoplayer2.video.VideoListener;

/**
 * ExoPlayer's video listener, under the names the player calls: surface size, video size and the
 * first rendered frame.
 */
public interface SizeListener extends VideoListener {
    void onSurfaceSizeChanged(int width, int height);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
