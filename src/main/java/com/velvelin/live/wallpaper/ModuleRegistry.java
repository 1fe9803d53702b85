/*
 * Creates one of each manager when the registry is constructed, and each getter returns that same
 * instance on every call. Every caller that goes through one registry therefore shares each
 * manager's state. Only FlagStore takes the application, which the constructor passes to it. Every
 * field is final and assigned at construction, so no getter returns null and no manager can be
 * replaced later.
 */
package com.velvelin.live.wallpaper;

/**
 * The app-wide managers.
 */
public class ModuleRegistry extends BaseModuleRegistry {
    /**
     * Field initializers run before the constructor body, so all of these managers exist before
     * flags is created.
     */
    private final StorageManager storageManager = new StorageManager();
    private final CacheManager cacheManager = new CacheManager();
    private final DataManager dataManager = new DataManager();
    private final DownloadManager downloadManager = new DownloadManager();
    private final NetworkManager networkManager = new NetworkManager();
    private final StatsManager statsManager = new StatsManager();
    private final DownloadQueue downloadQueue = new DownloadQueue();
    private final ThemeManager themeManager = new ThemeManager();
    private final PlaybackManager playbackManager = new PlaybackManager();
    private final AnalyticsProfile profile = new AnalyticsProfile();
    private final RequestFactory requestFactory = new RequestFactory();
    /**
     * Assigned in the constructor rather than inline because it needs the WallpaperApp instance.
     */
    private final FlagStore flags;

    public ModuleRegistry(WallpaperApp app) {
        flags = new FlagStore(app);
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public StatsManager getStatsManager() {
        return statsManager;
    }

    public DownloadQueue getDownloadQueue() {
        return downloadQueue;
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    public PlaybackManager getPlaybackManager() {
        return playbackManager;
    }

    public AnalyticsProfile getProfile() {
        return profile;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    public FlagStore getFlags() {
        return flags;
    }
}
