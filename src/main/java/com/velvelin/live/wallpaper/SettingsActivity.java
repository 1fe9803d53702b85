package com.velvelin.live.wallpaper;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * The settings that the weather wallpaper and the video wallpaper read.
 */
public class SettingsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.settings_activity, (ViewGroup) findViewById(R.id.toolbar).getParent());
        bindSwitch(R.id.weather_location, "KEY_WEATHER_SHOW_LOCATION", true, WeatherWallpaperService::sendWeatherUpdate);
        bindSwitch(R.id.weather_info, "KEY_WEATHER_SHOW_INFO", true, WeatherWallpaperService::sendWeatherUpdate);
        bindSwitch(R.id.video_sound, "KEY_VIDEO_VOICE", false, VideoWallpaperService::sendVoiceBroadcast);
    }

    /** Shows the preference and writes each change, then runs afterChange when there is one. */
    private void bindSwitch(int id, final String key, boolean defaultValue, final Runnable afterChange) {
        CompoundButton button = findViewById(id);
        button.setChecked(Preferences.getInstance().getBoolean(key, defaultValue));
        button.setOnCheckedChangeListener((view, checked) -> {
            Preferences.getInstance().putBoolean(key, checked);
            if (afterChange != null) {
                afterChange.run();
            }
        });
    }
}
