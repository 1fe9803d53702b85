package com.velvelin.live.wallpaper;

/**
 * The wallpapers the user unlocked and applied, kept on the device as comma-separated ids.
 */
public class History {

    public void addUnlocked(int id) {
        add("history_unlocked", id);
    }

    public void addApplied(long id) {
        add("history_applied", id);
    }

    private static void add(String key, long id) {
        Preferences prefs = Preferences.getInstance();
        String ids = prefs.getString(key, "");
        if (!("," + ids + ",").contains("," + id + ",")) {
            prefs.putString(key, ids.isEmpty() ? String.valueOf(id) : ids + "," + id);
        }
    }
}
