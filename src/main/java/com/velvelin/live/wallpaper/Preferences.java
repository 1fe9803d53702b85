/*
 * Gives typed getters and setters over the app's private SharedPreferences. getInstance builds a
 * new wrapper on each call, and every wrapper reads the same file. Writes go through apply(),
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and small records (preferences file "app").
 */
public class Preferences {
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance() {
        return new Preferences(App.getContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        // A key that was never written reads as null rather than an empty string.
        return getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
