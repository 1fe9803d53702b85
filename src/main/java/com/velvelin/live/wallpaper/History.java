package com.velvelin.live.wallpaper;

/**
 * The wallpapers the user unlocked and applied, kept on the device as comma-separated ids; an
 * unlocked wallpaper stays unlocked when the catalog is read again.
 */
public class History {

    public void addUnlocked(int id) {
        add("history_unlocked", id);
    }

    public void addApplied(long id) {
        add("history_applied", id);
    }

    public boolean isUnlocked(long id) {
        return contains("history_unlocked", id);
    }

    private static boolean contains(String key, long id) {
        return ("," + Preferences.getInstance().getString(key, "") + ",").contains("," + id + ",");
    }

    private static void add(String key, long id) {
        if (!contains(key, id)) {
            String ids = Preferences.getInstance().getString(key, "");
            Preferences.getInstance().putString(key, ids.isEmpty() ? String.valueOf(id) : ids + "," + id);
        }
    }
}
