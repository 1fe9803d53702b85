/*
 * Adds to the wallpaper application session info built on demand, plus one billing manager,
 * purchase store and subscription manager created with the Application.
 */
package com.velvelin.live.wallpaper;

/**
 * The concrete Application named in the manifest.
 */
public class AppContext extends WallpaperApp {
    private SessionInfo sessionInfo;
    private final BillingManager billingManager = new BillingManager();
    private final PurchaseStore purchaseStore = new PurchaseStore();
    private final SubscriptionManager subscriptionManager = new SubscriptionManager();

    public static AppContext get() {
        // The cast holds only while the running Application is an AppContext.
        return (AppContext) App.getInstance();
    }

    public SessionInfo getSessionInfo() {
        if (sessionInfo == null) {
            // Built from R.string.session_code on the first call and reused afterwards.
            sessionInfo = new SessionInfo(getString(R.string.session_code));
        }
        return sessionInfo;
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    public PurchaseStore getPurchaseStore() {
        return purchaseStore;
    }

    public SubscriptionManager getSubscriptionManager() {
        return subscriptionManager;
    }

    /** The catalog's state: isLoaded(). */
    public WallpaperRepository getConfigState() {
        return getWallpaperModule().getRepository();
    }

    /** Whether this is the overseas build (a setting: R.bool.overseas). */
    public boolean isOverseas() {
        return getResources().getBoolean(R.bool.overseas);
    }
}
