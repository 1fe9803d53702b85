package com.velvelin.live.wallpaper;

/**
 * The ad settings: the ad manager, the charging monitor and the settings switch.
 */
public class SettingsModule extends AppModule {
    private final AdManager adManager = new AdManager();
    private final ChargingMonitor chargingMonitor = new ChargingMonitor();
    private boolean enabled;

    public SettingsModule(WallpaperApp app, String key) {
        super(app, key);
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public ChargingMonitor getChargingMonitor() {
        return chargingMonitor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
