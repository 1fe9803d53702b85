package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachSwitchShowsAndWritesItsSetting() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        Preferences prefs = Preferences.getInstance();
        CompoundButton location = activity.findViewById(R.id.weather_location);
        CompoundButton info = activity.findViewById(R.id.weather_info);
        CompoundButton sound = activity.findViewById(R.id.video_sound);
        assertTrue(location.isChecked());
        assertTrue(info.isChecked());
        assertFalse(sound.isChecked());
        location.performClick();
        info.performClick();
        sound.performClick();
        assertFalse(prefs.getBoolean("KEY_WEATHER_SHOW_LOCATION", true));
        assertFalse(prefs.getBoolean("KEY_WEATHER_SHOW_INFO", true));
        assertTrue(prefs.getBoolean("KEY_VIDEO_VOICE"));
    }
}
