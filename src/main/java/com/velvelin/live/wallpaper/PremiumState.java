package com.velvelin.live.wallpaper;

/**
 * Whether the user has paid: false at each start until billing reports a purchase.
 */
public final class PremiumState {
    private static boolean premium;

    public static void init(WallpaperApp app) {
        premium = false;
    }

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremium(boolean value) {
        premium = value;
    }
}
