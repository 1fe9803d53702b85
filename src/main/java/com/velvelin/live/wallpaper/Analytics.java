package com.velvelin.live.wallpaper;

/**
 * The user's state as the home screen shows it (premium, diamonds, coins) and the event log.
 */
public final class Analytics {
    private static final User USER = new User();
    private static final ScreenTracker TRACKER = new ScreenTracker();

    public static boolean isPremium() {
        return PremiumState.isPremium();
    }

    public static User getUser() {
        return USER;
    }

    public static User getAccount() {
        return USER;
    }

    public static void logEvent(String category, String action, String label) {
        WallpaperApp.getInstance().trackEvent(category, action, label);
    }

    public static ScreenTracker getTracker() {
        return TRACKER;
    }

    public static CacheManager getCacheManager() {
        return WallpaperApp.getInstance().getCacheManager();
    }

    /**
     * The user's diamonds and coins, kept in the preferences ("diamonds", "coins"); a spin at the
     * center takes one diamond.
     */
    public static final class User {

        public long getDiamonds() {
            return Preferences.getInstance().getLong("diamonds", 0);
        }

        public boolean hasEnoughDiamonds() {
            return getDiamonds() > 0;
        }

        public User getWallet() {
            return this;
        }

        public long getCoins() {
            return Preferences.getInstance().getLong("coins", 0);
        }

        public void spend(int coins) {
            Preferences.getInstance().putLong("coins", getCoins() - coins);
        }
    }
}
