/*
 * Plays a looping video as a live wallpaper. Static helpers store the chosen path both in a static
 * field and in Preferences. They then either open the system picker for this service or broadcast
 * that the path changed. Each engine registers a receiver for the volume and update actions. It
 * creates a MediaPlayer when its surface appears, restoring the path from Preferences if the
 * static field is empty, and releases the player when the surface is destroyed. Visibility changes
 * start or pause playback, and every engine in the process reads the same static path.
 */
package com.velvelin.live.wallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {
    public static final String TAG = VideoWallpaperService.class.getSimpleName();
    /**
     * Passed to each Logger.log call in this file; false by default.
     */
    public static boolean debugEnabled = false;
    /**
     * Shared by all engines. It is null after a process restart until onSurfaceCreated restores it
     * from Preferences.
     */
    public static String videoPath;

    /**
     * @return 当前视频路径
     */
    public static String getVideoPath() {
        return videoPath;
    }

    /**
     * 发送视频播放声音广播
     */
    public static void sendVoiceBroadcast() {
        Intent intent = new Intent("ACTION_VIDEO_VOICE");
        // Sent as a global broadcast. Each engine's receiver reacts by re-reading the volume from
        // FileStore.
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * 设置视频动态壁纸
     *
     * @param videoPath 视频路径
     */
    public static void setLiveWallpaper(String videoPath) {
        final Application app = App.getInstance();
        try {
            WallpaperManager wm = WallpaperManager.getInstance(app);
            // Resets the current system wallpaper before the picker opens. An IOException is only
            // printed, and the method carries on.
            wm.clear();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The path is stored in memory and in Preferences before the picker starts, so an engine
        // created by the picker can find it.
        VideoWallpaperService.videoPath = videoPath;
        //更新视频路径
        Preferences.getInstance().putString("KEY_VIDEO_PATHn", videoPath);
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(app, VideoWallpaperService.class));
            // NEW_TASK is required because startActivity is called on an Application context
            // rather than on an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } catch (Exception ex) {
            // Any failure to start the picker, such as no activity handling the action, is printed
            // and ignored.
            ex.printStackTrace();
        }
    }

    /**
     * 发送视频数据更新广播
     */
    public static void updateVideoPath(String videoPath) {
        // Unlike setLiveWallpaper, this does not open the picker. It updates the stored path and
        // asks running engines to reload.
        VideoWallpaperService.videoPath = videoPath;
        //更新视频路径
        Preferences.getInstance().putString("KEY_VIDEO_PATHn", videoPath);
        Intent intent = new Intent("ACTION_VIDEO_UPDATE");
        App.getInstance().sendBroadcast(intent);
    }

    @Override
    public Engine onCreateEngine() {
        Logger.log(debugEnabled, TAG, "onCreateEngine");
        // Each call returns a new engine, so several engines can be alive at once, such as a
        // preview and the active wallpaper.
        return new VideoEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(debugEnabled, TAG, "onDestroy");
    }

    /**
     * SurfaceEngine
     */
    public class VideoEngine extends WallpaperService.Engine {
        public MediaPlayer mediaPlayer;
        public BroadcastReceiver receiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_VIDEO_VOICE");
            filter.addAction("ACTION_VIDEO_UPDATE");
            receiver = new VideoControlReceiver();
            // Registered on the enclosing service's context, so each engine owns its own receiver
            // until onDestroy.
            registerReceiver(receiver, filter);
            Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onCreate ");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with the registration in onCreate.
            unregisterReceiver(receiver);
            Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onDestroy");
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onSurfaceChanged ");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            if (TextUtils.isEmpty(VideoWallpaperService.getVideoPath())) {
                // An empty default means a missing preference gives an empty path instead of null.
                String videoBackup = Preferences.getInstance().getString("KEY_VIDEO_PATHn", "");
                // Uses setVideoPath so the restored value is not written back to Preferences.
                VideoWallpaperService.setVideoPath(videoBackup);
            }
            Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onSurfaceCreated videoPath is " + VideoWallpaperService.getVideoPath());
            // Each new surface gets a new player, and onSurfaceDestroyed releases it.
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surfaceHolder.getSurface());
            // The volume is read once and captured by the listener. Later changes arrive through
            // ACTION_VIDEO_VOICE.
            final float volume = FileStore.getVolume();
            try {
                mediaPlayer.setDataSource(VideoWallpaperService.getVideoPath());
                // Unlike the listener installed on ACTION_VIDEO_UPDATE, this one starts playback
                // without checking isVisible.
                mediaPlayer.setOnPreparedListener(player -> {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(volume, volume);
                    mediaPlayer.start();
                });
                // Preparation runs asynchronously, so the main thread is not blocked while the
                // video is opened.
                mediaPlayer.prepareAsync();
                Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onSurfaceCreated prepareAsync");
            } catch (Exception ex) {
                // If setDataSource throws for an unreadable path, the error is printed. The player
                // stays assigned but is never prepared.
                ex.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                // release frees the player's native resources. Clearing the field makes
                // onVisibilityChanged and the receiver skip this engine until the next surface
                // exists.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onSurfaceDestroyed ");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility changes that arrive before a surface exists, or after it is destroyed,
            // are ignored.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onVisibilityChanged " + visible);
            } else {
                try {
                    // pause is called only while playing. Any IllegalStateException from a player
                    // in an unexpected state is printed.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                Logger.log(debugEnabled, TAG, "VideoWallpaperEngine " + this + " onVisibilityChanged " + visible);
            }
        }

        public class VideoControlReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A null or empty action is ignored.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if ("ACTION_VIDEO_VOICE".equals(action)) {
                    if (mediaPlayer != null) {
                        try {
                            // The volume is re-read on every broadcast, and the same value is
                            // applied to the left and right channels.
                            float volume = FileStore.getVolume();
                            mediaPlayer.setVolume(volume, volume);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    Logger.log(debugEnabled, TAG, "VideoVoiceControlReceiver  ACTION_VIDEO_VOICE ");
                } else if ("ACTION_VIDEO_UPDATE".equals(action)) {
                    if (mediaPlayer != null) {
                        try {
                            float volume = FileStore.getVolume();
                            // reset() returns the player to the idle state that setDataSource
                            // requires, and the new listener replaces the old one. A hidden
                            // wallpaper starts it when it is shown again.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(VideoWallpaperService.getVideoPath());
                            mediaPlayer.setOnPreparedListener(player -> {
                                mediaPlayer.setLooping(true);
                                mediaPlayer.setVolume(volume, volume);
                                if (isVisible()) {
                                    mediaPlayer.start();
                                }
                            });
                            mediaPlayer.prepareAsync();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    Logger.log(debugEnabled, TAG, "VideoVoiceControlReceiver  ACTION_VIDEO_UPDATE " + VideoWallpaperService.getVideoPath());
                }
            }
        }
    }

    /**
     * 设置正在播放的视频路径
     */
    public static String setVideoPath(String videoPath) {
        // Returns its argument. Unlike setLiveWallpaper and updateVideoPath, it writes nothing to
        // Preferences and sends no broadcast.
        VideoWallpaperService.videoPath = videoPath;
        return videoPath;
    }
}
