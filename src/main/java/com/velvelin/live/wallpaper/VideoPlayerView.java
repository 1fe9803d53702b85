package com.velvelin.live.wallpaper;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A video on a page: ExoPlayer's PlayerView, without controls, and the player it shows.
 */
public class VideoPlayerView extends FrameLayout {
    private PlayerView playerView;
    private SimpleExoPlayer player;

    public VideoPlayerView(Context context) {
        super(context);
    }

    /**
     * Makes the player view in that context, scaled in the given PlayerView resize mode.
     */
    public void bind(Context context, int resizeMode) {
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        playerView.setResizeMode(resizeMode);
        addView(playerView);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        playerView.setPlayer(player);
    }

    /** The video wallpaper's sound setting. */
    public float getVolume() {
        return FileStore.getVolume();
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public void resume() {
        player.setPlayWhenReady(true);
    }

    public void toggle() {
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    public void release() {
        playerView.setPlayer(null);
        player.release();
    }
}
