package com.velvelin.live.wallpaper;

/**
 * The daily quota of saves to the gallery, counted on the device.
 */
public class DataManager {
    static final int DAILY_SAVES = 3;

    /** The saves left today. */
    public int getQuota() {
        Preferences prefs = Preferences.getInstance();
        boolean sameDay = prefs.getLong("quota_day", -1) == today();
        return Math.max(0, DAILY_SAVES - (sameDay ? (int) prefs.getLong("quota_used", 0) : 0));
    }

    public boolean hasQuota() {
        return getQuota() > 0;
    }

    public void consumeQuota() {
        long used = DAILY_SAVES - getQuota() + 1;
        Preferences.getInstance().putLong("quota_day", today());
        Preferences.getInstance().putLong("quota_used", used);
    }

    private static long today() {
        return TimeProvider.get().now() / 86400000L;
    }
}
