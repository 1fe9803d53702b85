/*
 * Drives the engines of the video and camera live wallpaper services by hand. The test calls their
 * surface and visibility callbacks directly and inspects the Robolectric shadows of the
 * MediaPlayer and Camera the engines hold. The video test follows the stored path, the sound
 * setting and path updates through visibility changes. The camera test checks which camera is
 * opened and how it is set up, and that it is released when hidden or destroyed.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video and camera live wallpapers' engines. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServicesTest {
    /**
     * One bitmap-backed holder is passed to every surface callback in both tests.
     */
    private final SurfaceHolder holder = new BitmapSurfaceHolder();

    private static String video(String name) {
        String path = AppContext.get().getFilesDir() + "/" + name;
        // ShadowMediaPlayer only prepares data sources it has been told about; this registers the
        // path with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return path;
    }

    @Test
    public void videoEngineLoopsTheStoredPathAndFollowsUpdates() {
        String first = video("first.mp4");
        String second = video("second.mp4");
        // After a restart only the preferences know the path.
        Preferences.getInstance().putString("KEY_VIDEO_PATHn", first);
        VideoWallpaperService.videoPath = null;
        Preferences.getInstance().putBoolean("KEY_VIDEO_VOICE", true);
        boolean[] visible = {true};
        // An anonymous subclass lets the test decide what isVisible returns, which governs whether
        // an updated video starts playing.
        VideoWallpaperService.VideoEngine engine = Robolectric.setupService(VideoWallpaperService.class).new VideoEngine() {
            @Override
            public boolean isVisible() {
                return visible[0];
            }
        };
        engine.onCreate(holder);
        // Creating the surface prepares and starts the stored video, looping, at volume 1 because
        // sound is on.
        engine.onSurfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(first), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(engine.mediaPlayer.isLooping());
        assertEquals(1f, player.getLeftVolume(), 0f);

        visible[0] = false;
        // Hiding pauses the player rather than releasing it.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        Preferences.getInstance().putBoolean("KEY_VIDEO_VOICE", false);
        // The voice broadcast makes the engine apply KEY_VIDEO_VOICE again; with sound off the
        // volume drops to 0 even while hidden.
        VideoWallpaperService.sendVoiceBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, player.getLeftVolume(), 0f);

        // A path update swaps the data source on the same player.
        VideoWallpaperService.updateVideoPath(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(second), player.getDataSource());
        // Updated while hidden: it waits to be shown.
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        visible[0] = true;
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // While visible, an update goes straight back to playing.
        VideoWallpaperService.updateVideoPath(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        // Destroying the engine releases the player and clears the field.
        assertNull(engine.mediaPlayer);
    }

    @Test
    public void cameraEngineHoldsTheChosenCameraWhileShown() {
        // Robolectric only knows about registered cameras, so two are added for id 1 to exist.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        // The chosen id is set on the service before the engine is created.
        CameraWallpaperService.setCameraId(1);
        CameraWallpaperService.CameraEngine engine = (CameraWallpaperService.CameraEngine)
                Robolectric.setupService(CameraWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        Camera camera = engine.camera;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The preview is rotated 90 degrees and drawn into the given holder.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());
        assertTrue(shadowOf(camera).isPreviewing());
        // Shown after the surface came: the open camera stays.
        engine.onVisibilityChanged(true);
        assertSame(camera, engine.camera);

        // Hiding releases the camera and clears the field; showing again opens a new one.
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(engine.camera);
        engine.onVisibilityChanged(true);
        Camera again = engine.camera;
        // Destroy releases whichever camera is open at that point.
        engine.onDestroy();
        assertTrue(shadowOf(again).isReleased());
    }
}
