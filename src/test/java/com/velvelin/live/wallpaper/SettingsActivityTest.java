/*
 * Checks that SettingsActivity's switches show and write their Preferences keys. It also checks
 * that the sound switch changes the volume of a video wallpaper engine that is already running.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachSwitchShowsAndWritesItsSetting() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        Preferences prefs = Preferences.getInstance();
        CompoundButton location = activity.findViewById(R.id.weather_location);
        CompoundButton info = activity.findViewById(R.id.weather_info);
        // Both switches start checked while their keys are unset. After one click each, getBoolean
        // no longer returns its default of true, which shows that false was written.
        assertTrue(location.isChecked());
        assertTrue(info.isChecked());
        location.performClick();
        info.performClick();
        assertFalse(prefs.getBoolean("KEY_WEATHER_SHOW_LOCATION", true));
        assertFalse(prefs.getBoolean("KEY_WEATHER_SHOW_INFO", true));
    }

    @Test
    public void theSoundSwitchReachesARunningVideoWallpaper() {
        String video = AppContext.get().getFilesDir() + "/video.mp4";
        // The media info gives the shadow media player a 1000 ms duration and no preparation delay
        // for this path, so the engine's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoWallpaperService.videoPath = video;
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        // The engine is driven by hand. It is created and given a surface on a
        // BitmapSurfaceHolder, and then the main looper runs the work it posted.
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine)
                Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idle();
        // With KEY_VIDEO_VOICE unset, the engine's player starts at volume 0.
        assertEquals(0f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);

        CompoundButton sound = Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.video_sound);
        assertFalse(sound.isChecked());
        sound.performClick();
        // This idle lets the preference change reach the engine. The volume check of 1 below shows
        // that the running engine reacted, not only that the preference was written.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Preferences.getInstance().getBoolean("KEY_VIDEO_VOICE"));
        assertEquals(1f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);
    }
}
