/*
 * Checks and stamps the time of the last showing in preferences, using TimeProvider's clock.
 */
package com.velvelin.live.wallpaper;

/**
 * Offers the subscription page at most once a day.
 */
public final class SubscriptionPolicy {
    /**
     * 86,400,000 milliseconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean shouldShow() {
        long now = TimeProvider.get().now();
        if (now - Preferences.getInstance().getLong("subscription_shown", 0) < DAY) {
            return false;
        }
        // Stamping here makes each true answer count as a showing: a true answer at noon means
        // false until noon the next day.
        Preferences.getInstance().putLong("subscription_shown", now);
        return true;
    }
}
