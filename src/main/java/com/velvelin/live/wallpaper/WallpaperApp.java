/*
 * Application subclass that creates the app's modules and plugins, configures attribution and
 * analytics, and routes app-wide messages. onCreate returns early outside the main process;
 * otherwise it sets the static instance and calls AppInitializer.init. The onInit, onPrepare and
 * onPostInit overrides set up tracking, device info and the analytics profile. Modules are created
 * in createModules under string keys that the typed getters later pass to getModule, so a key must
 * change in both places together. Referrer data is kept in Preferences under "referrer",
 * "referrer_ga" and "referrer_rts" and reported through the StatsManager.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class WallpaperApp extends App implements ActivityCallback, ReferrerListener {
    /**
     * Set only in onCreate of the main process, so it stays null in other processes.
     */
    public static WallpaperApp instance;
    /**
     * Epoch millis when the gift activity was last started. It starts at 0, so isSessionExpired is
     * true until the first gift is shown.
     */
    public long lastGiftNotifyTime;
    public ModuleRegistry moduleRegistry;

    public static WallpaperApp getInstance() {
        return instance;
    }

    public static WallpaperApp getCurrent() {
        return instance;
    }

    public SettingsModule getSettingsModule() {
        // The key must match the SettingsModule entry in createModules, or the cast or the lookup
        // fails.
        return (SettingsModule) getModule("a46d_46m46odule");
    }

    public AdManager getAdManager() {
        return getSettingsModule().getAdManager();
    }

    /**
     * Lowercases the whole string before parsing, so the key matches in any case. For example,
     * "utm_source=x&C2F6535C=y" returns true, while an empty or null string returns false.
     */
    public final boolean hasReferrerTag(String str) {
        return !TextUtils.isEmpty(str) && parseQueryParams(str.toLowerCase()).containsKey("c2f6535c");
    }

    /**
     * Drops everything up to and including the first '?', then splits on '&' and '='. Only pieces
     * that split into exactly two parts are kept, lowercased, and a later duplicate key overwrites
     * an earlier one. "x?A=B&bad&k=v=w" gives {a=b}, and an empty string gives an empty map.
     */
    public final Map<String, String> parseQueryParams(String str) {
        HashMap hashMap = new HashMap();
        if (str.contains("?")) {
            str = str.substring(str.indexOf("?") + 1);
        }
        String[] split = str.split("&");
        if (split.length > 0) {
            for (String str2 : split) {
                String[] split2 = str2.split("=");
                if (split2.length == 2) {
                    hashMap.put(split2[0].toLowerCase(), split2[1].toLowerCase());
                }
            }
        }
        return hashMap;
    }

    public final void applyLocaleSettings(AnalyticsProfile profile) {
        Locale locale = getResources().getConfiguration().locale;
        profile.setPrimaryKey(KeyDecoder.decode(Keys.PRIMARY_KEY));
        profile.setSecondaryKey(KeyDecoder.decode(Keys.SECONDARY_KEY));
        // Language and country joined by '-', for example "en-US". A locale without a country
        // gives "en-".
        profile.setLanguage(locale.getLanguage() + "-" + locale.getCountry());
        profile.setEnabled(true);
    }

    /**
     * An empty referrer clears both media source and campaign to "". Otherwise both come from the
     * parsed, lowercased parameters.
     */
    public final void applyReferrerParams(AnalyticsProfile profile, String str) {
        String str2 = "";
        String str3;
        if (AppUtils.isEmpty(str)) {
            str3 = "";
        } else {
            Map<String, String> params = parseQueryParams(str);
            str2 = ReferrerParser.getSource(params);
            str3 = ReferrerParser.getCampaign(params);
        }
        profile.setMediaSource(str2);
        profile.setCampaign(str3);
    }

    public StorageManager getStorageManager() {
        return this.moduleRegistry.getStorageManager();
    }

    public ModuleRegistry getModuleRegistry() {
        return this.moduleRegistry;
    }

    public CacheManager getCacheManager() {
        return this.moduleRegistry.getCacheManager();
    }

    public DataManager getDataManager() {
        return this.moduleRegistry.getDataManager();
    }

    public DataModule getDataModule() {
        return (DataModule) getModule("dat3a_modu3le");
    }

    public DownloadManager getDownloadManager() {
        return getModuleRegistry().getDownloadManager();
    }

    public LoggerModule getLoggerModule() {
        return (LoggerModule) getModule("logger_module");
    }

    public NetworkManager getNetworkManager() {
        return this.moduleRegistry.getNetworkManager();
    }

    public StatsManager getStatsManager() {
        return getModuleRegistry().getStatsManager();
    }

    public DownloadQueue getDownloadQueue() {
        return this.moduleRegistry.getDownloadQueue();
    }

    public ThemeManager getThemeManager() {
        return this.moduleRegistry.getThemeManager();
    }

    public PlaybackManager getPlaybackManager() {
        return getModuleRegistry().getPlaybackManager();
    }

    public WallpaperModule getWallpaperModule() {
        return (WallpaperModule) getModule("wallpaper_module");
    }

    public SkyModule getSkyModule() {
        return (SkyModule) getModule("sky_module");
    }

    public void sendLaunchStats() {
        LaunchRequest request = getRequestFactory().createLaunchRequest();
        getStatsManager().send(null, request);
        getLoggerModule().upload();
    }

    public final void enableDevLogging() {
        // Debug mode of the referrer store follows the "dev" preference and is only ever switched
        // on here.
        if (Preferences.getInstance().getBoolean("dev", false)) {
            ReferrerStore.getInstance().enableDebug();
        }
    }

    public final void configureTracker() {
        Tracker.configure(new Tracker.Configuration(this).setAppGuid("YOUR_KOCHAVA_APP_GUID").setAttributionUpdateListener(new AttributionListener(this)));
    }

    public boolean isPremium() {
        return PremiumState.isPremium();
    }

    public boolean isSettingsEnabled() {
        return getSettingsModule().isEnabled();
    }

    public final boolean isSessionExpired() {
        // 3600000 ms is one hour. The result is true only when more than an hour has passed since
        // the last gift notification.
        return System.currentTimeMillis() - this.lastGiftNotifyTime > 3600000;
    }

    public final void saveInstallTimeIfAbsent() {
        // Stores the current time only on first use. A stored value of zero or less counts as
        // absent.
        if (Preferences.getInstance().getLong("sdsfdf45ff", 0L) <= 0) {
            Preferences.getInstance().putLong("sdsfdf45ff", TimeProvider.get().now());
        }
    }

    public final void subscribePackageTopic() {
        // The completion listener reads the result but does nothing with it.
        FirebaseMessaging.getInstance().subscribeToTopic("packageName").addOnCompleteListener(task -> {
            task.isSuccessful();
        });
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed after the base context is attached, because it needs that context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Runs in every process, before the process check.
        AppUtils.init(-86);
        // Other processes skip super.onCreate and all app initialisation.
        if (!StartupCheck.isMainProcess()) {
            return;
        }
        super.onCreate();
        instance = this;
        AppInitializer.init(this);
    }

    @Override
    public BaseModuleRegistry createModuleRegistry() {
        // A typed reference is kept so the getters can reach registry members without casting.
        this.moduleRegistry = new ModuleRegistry(this);
        return this.moduleRegistry;
    }

    @Override
    public Storage getStorage() {
        return getModuleRegistry().getStorageManager();
    }

    @Override
    public AnalyticsProfile getProfile() {
        return getModuleRegistry().getProfile();
    }

    @Override
    public RequestFactory getRequestFactory() {
        return getModuleRegistry().getRequestFactory();
    }

    public void setSettingsEnabled(boolean z) {
        getSettingsModule().setEnabled(z);
    }

    @Override
    public ArrayList<ModuleEntry> createModules() {
        // Builds five entries, each with autoLoad false and keyed by the same string as its module
        // name. The logger module gets its upload config before it is wrapped.
        ArrayList<ModuleEntry> arrayList = new ArrayList<>();
        ModuleEntry settingsEntry = new ModuleEntry("a46d_46m46odule", new SettingsModule(this, "a46d_46m46odule"));
        settingsEntry.setAutoLoad(false);
        arrayList.add(settingsEntry);
        ModuleEntry wallpaperEntry = new ModuleEntry("wallpaper_module", new WallpaperModule(this, "wallpaper_module"));
        wallpaperEntry.setAutoLoad(false);
        arrayList.add(wallpaperEntry);
        ModuleEntry dataEntry = new ModuleEntry("dat3a_modu3le", new DataModule(this, "dat3a_modu3le"));
        dataEntry.setAutoLoad(false);
        arrayList.add(dataEntry);
        LoggerModule loggerModule = new LoggerModule(this, "logger_module");
        LoggerConfig loggerConfig = new LoggerConfig();
        loggerConfig.setUrl("http://api.vendor.example/jglrh/log");
        loggerModule.setConfig(loggerConfig);
        ModuleEntry loggerEntry = new ModuleEntry("logger_module", loggerModule);
        loggerEntry.setAutoLoad(false);
        arrayList.add(loggerEntry);
        ModuleEntry skyEntry = new ModuleEntry("sky_module", new SkyModule(this, "sky_module"));
        skyEntry.setAutoLoad(false);
        arrayList.add(skyEntry);
        return arrayList;
    }

    @Override
    public FlagStore getFlags() {
        return this.moduleRegistry.getFlags();
    }

    @Override
    public ArrayList<PluginEntry> createPlugins() {
        ArrayList<PluginEntry> arrayList = new ArrayList<>();
        arrayList.add(new PluginEntry("simple_download", new SimpleDownloader(this)));
        return arrayList;
    }

    public final boolean isGiftNotified(int i) {
        // Flag key per gift index: index 2 checks "GIFT_NOTIFY_INDEX_2".
        return getFlags().contains("GIFT_NOTIFY_INDEX_" + i);
    }

    @Override
    public void handleMessage(Message message) {
        // StatEvent messages are tracked first. Only the lf id is consumed there, and other ids
        // still reach the switch below.
        if (handleAppMessage(message)) {
            return;
        }
        switch (message.what) {
            case R.id.l9:
                showGiftNotification();
                break;
            case R.id.ld:
                // Calling equals on the scene key means a null obj matches no scene.
                if (AdScene.APP_INSTALL.getKey().equals(message.obj)) {
                    Intent intent = new Intent(this, InsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    message.arg1 = R.id.mo;
                    break;
                } else if (AdScene.APP_UNINSTALL.getKey().equals(message.obj)) {
                    Intent intent2 = new Intent(this, UninActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                    message.arg1 = R.id.mo;
                    break;
                } else if (AdScene.AUTO_CLEAN.getKey().equals(message.obj)) {
                    Intent intent3 = new Intent(this, AutoActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                    message.arg1 = R.id.mo;
                    break;
                } else {
                    break;
                }
            case R.id.lg:
                trackEvent("data", "af_install", (String) message.obj);
                break;
            case R.id.lh:
                // Skipped when the flag store already holds the label.
                trackEventIfNew("data", "kochava_install", (String) message.obj);
                break;
            case R.id.ln:
                setReferrer((String) message.obj);
                break;
            case R.id.lp:
                Intent intent4 = new Intent(this, OneActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent4.putExtra("entrance_name", (String) message.obj);
                startActivity(intent4);
                break;
            case R.id.lq:
                PackageEvent packageEvent = (PackageEvent) message.obj;
                // The playback manager sees every package event. Only added and removed actions
                // trigger an ad scene.
                getPlaybackManager().onPackageChanged(packageEvent);
                if ("android.intent.action.PACKAGE_ADDED".equals(packageEvent.getAction())) {
                    getSettingsModule().getAdManager().trigger(AdScene.APP_INSTALL);
                    break;
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(packageEvent.getAction())) {
                    getSettingsModule().getAdManager().trigger(AdScene.APP_UNINSTALL);
                    break;
                } else {
                    break;
                }
            case R.id.l6:
                LiveWallpaperService.reload();
                break;
            case R.id.m2:
                getSkyModule().refresh(true);
                message.arg1 = R.id.mo;
                break;
            case R.id.mb:
                // obj must be a Long holding the download item id, as posted by
                // scheduleGiftDelivery.
                checkDownloadSpeed(((Long) message.obj).longValue());
                break;
            case R.id.ml:
                SceneConfig config = AdScene.FUNCTION_CHARGING.getPolicy().getConfig();
                // The charging monitor is only switched on here, and only when the policy config
                // exists and is enabled.
                if (config != null && config.isEnabled()) {
                    getSettingsModule().getChargingMonitor().setEnabled(true);
                }
                break;
            case R.id.n3:
                String str2 = (String) message.obj;
                // new_install is tracked for every referrer. Storing, profile update, reporting
                // and the ml message happen only when hasReferrerTag accepts it.
                trackEvent("data", "new_install", str2);
                if (hasReferrerTag(str2)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Preferences.getInstance().putString("referrer", str2);
                    Preferences.getInstance().putString("referrer_ga", str2);
                    Preferences.getInstance().putLong("referrer_rts", currentTimeMillis);
                    applyReferrerParams(getProfile(), str2);
                    ReferrerRequest request = getRequestFactory().createReferrerRequest();
                    getStatsManager().sendReferrer(this, request, str2, currentTimeMillis);
                    sendMessage(R.id.ml);
                }
                break;
            case R.id.nc:
                // The download notice is shown only to non-premium users.
                if (!PremiumState.isPremium()) {
                    DownloadNotifier.show(this, ((DownloadItem) message.obj).getItemId());
                }
                break;
            default:
                break;
        }
    }

    public final void requestVideoDownload(long j) {
        Intent intent = new Intent("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST");
        // The package is set so the intent resolves only to this app's own service.
        intent.setPackage(getPackageName());
        intent.putExtra("download_item_id", j);
        startService(intent);
    }

    @Override
    public void onReady() {
        sendMessage(R.id.m6);
        WeatherWallpaperService.sendWeatherUpdate();
        // The weather update is sent now and again on every change of the sky module's weather
        // data.
        ChangeObserver.observe(getSkyModule().getWeatherData(), () -> WeatherWallpaperService.sendWeatherUpdate());
        ServiceSub1.start(getApplicationContext());
    }

    @Override
    public boolean releaseMemory(boolean z) {
        // Glide's memory cache is cleared after the base release, and true is always returned.
        super.releaseMemory(z);
        Glide.get(this).clearMemory();
        return true;
    }

    @Override
    public void onRequestFailed(RequestResult result) {
        sendMessage(R.id.m5);
    }

    @Override
    public void onMessageHandled(Message message) {
    }

    @Override
    public void onResponse(BaseRequest request, RequestResult result, Object data) {
        if (request instanceof ReferrerRequest) {
            // Result code 0 clears "referrer", so onPostInit stops resending it. "referrer_ga"
            // stays and keeps feeding the profile.
            if (request.getResultCode() == 0) {
                Preferences.getInstance().putString("referrer", "");
            } else {
                request.getResultCode();
            }
        }
    }

    @Override
    public void onTaskUpdate(ByteProgressTask byteProgressTask) {
    }

    /**
     * Starts the download, then 20 seconds later posts mb with the same id so checkDownloadSpeed
     * can judge progress.
     */
    public final void scheduleGiftDelivery(PurchaseItem purchaseItem) {
        requestVideoDownload(purchaseItem.getId());
        Message obtain = Message.obtain();
        obtain.what = R.id.mb;
        obtain.obj = Long.valueOf(purchaseItem.getId());
        sendMessageDelayed(obtain, 20000L);
    }

    public void restoreVideoDownload(DownloadItem downloadItem) {
        Intent intent = new Intent("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE");
        intent.putExtra("download_item_id", downloadItem.getItemId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    public final void showGiftNotification() {
        int index = GiftConfig.getGiftIndex();
        List<Long> giftIds = GiftConfig.getGiftIds();
        // Shows a gift only for an in-range index that has no notify flag, and only more than an
        // hour after the last one.
        if (index >= 0 && index < giftIds.size() && !isGiftNotified(index) && isSessionExpired()) {
            long longValue = giftIds.get(index).longValue();
            PurchaseItem purchaseItem = getWallpaperModule().getRepository().findById(longValue);
            if (purchaseItem != null) {
                Intent intent = new Intent(this, LiveGiftNotifyAct.class);
                intent.putExtra("EXTRA_KEY_WALLPAPER", longValue);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The timestamp is updated only when an item was found and the activity started.
                this.lastGiftNotifyTime = System.currentTimeMillis();
            }
        }
    }

    public final boolean handleAppMessage(Message message) {
        if (!(message.obj instanceof StatEvent)) {
            return false;
        }
        StatEvent event = (StatEvent) message.obj;
        // A negative value means none, and it is passed on as null.
        if (event.getValue() >= 0) {
            trackEventWithValue(event.getCategory(), event.getAction(), event.getLabel(), Long.valueOf(event.getValue()));
        } else {
            trackEventWithValue(event.getCategory(), event.getAction(), event.getLabel(), null);
        }
        if (message.what == R.id.lf) {
            message.arg1 = R.id.mo;
            return true;
        }
        return false;
    }

    @Override
    public void onInit() throws PackageManager.NameNotFoundException {
        super.onInit();
        PremiumState.init(this);
        configureTracker();
        subscribePackageTopic();
        saveInstallTimeIfAbsent();
        // The result of now() is discarded.
        TimeProvider.get().now();
        getSkyModule().init("api.vendor.example", "vendor", this);
    }

    @Override
    public void onPrepare() throws PackageManager.NameNotFoundException {
        enableDevLogging();
        // Device info is filled after dev logging is set up, and a missing package throws out of
        // onPrepare.
        collectDeviceInfo(getDeviceInfo());
    }

    @Override
    public void onPostInit() {
        AnalyticsProfile profile = getProfile();
        profile.setChannel("asv");
        applyLocaleSettings(profile);
        // "referrer_ga" fills the profile's source and campaign on every start.
        String referrerGa = Preferences.getInstance().getString("referrer_ga", "");
        if (!TextUtils.isEmpty(referrerGa)) {
            applyReferrerParams(profile, referrerGa);
        }
        String referrer = Preferences.getInstance().getString("referrer", "");
        // A referrer still stored here has not been cleared by a result code 0 response, so it is
        // sent again with its saved time, or -1 if none was saved.
        if (!TextUtils.isEmpty(referrer)) {
            long referrerTs = Preferences.getInstance().getLong("referrer_rts", -1L);
            ReferrerRequest ownerRes = getRequestFactory().createReferrerRequest();
            getStatsManager().sendReferrer(this, ownerRes, referrer, referrerTs);
        }
        // Failures here are printed so the rest of startup is unaffected.
        try {
            LifecycleHub.get(this).register(new AppStateObserver());
            BackgroundTasks.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setReferrer(String str) {
        ReferrerStore.getInstance().setChannel(str);
        getProfile().setMediaSource(str);
        getProfile().setCampaign(str);
        // For str "abc", the built value is
        // "utm_source=abc&utm_medium=abc&utm_campaign=abc&c2f6535c=abc&utm_content=uuid_placeholder",
        // which passes hasReferrerTag.
        String str2 = ("utm_source=" + str + "&") + "utm_medium=" + str + "&";
        String str3 = (str2 + "utm_campaign=" + str + "&") + "c2f6535c=" + str + "&";
        String str4 = str3 + "utm_content=uuid_placeholder";
        long currentTimeMillis = System.currentTimeMillis();
        Preferences.getInstance().putString("referrer", str4);
        Preferences.getInstance().putString("referrer_ga", str4);
        Preferences.getInstance().putLong("referrer_rts", currentTimeMillis);
        ReferrerRequest ownerRes = getRequestFactory().createReferrerRequest();
        getStatsManager().sendReferrer(this, ownerRes, str4, currentTimeMillis);
        sendMessage(R.id.ml);
        EventReporter.report(this, "c2f6535c_" + str);
    }

    public final void checkDownloadSpeed(long j) {
        // Logs a slow download when the item's state is anything but 4 at check time.
        if (getDownloadQueue().getItem(j).getState() != 4) {
            trackEvent("fun", "download", "wallpaper_download_speed_slow");
        }
    }

    public void trackEvent(String str, String str2, String str3) {
        // Events are dropped silently when there is no download manager.
        if (getDownloadManager() != null) {
            getDownloadManager().logEvent(str, str2, str3);
        }
    }

    public void trackEventIfNew(String str, String str2, String str3) {
        if (!getFlags().contains(str3)) {
            trackEvent(str, str2, str3);
        }
    }

    public void trackEventWithValue(String str, String str2, String str3, Long l) {
        if (getDownloadManager() != null) {
            getDownloadManager().logValueEvent(str, str2, str3, l);
        }
    }

    public final void collectDeviceInfo(final DeviceInfo deviceInfo) throws PackageManager.NameNotFoundException {
        try {
            // A failed MAC lookup is printed and the rest of the collection continues.
            deviceInfo.setMacAddress(((WifiManager) getSystemService("wifi")).getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setSimOperator(((TelephonyManager) getSystemService("phone")).getSimOperator());
        // Without package info, the version falls back to "1.0" and 1.
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        if (packageInfo != null) {
            deviceInfo.setVersionName(packageInfo.versionName);
            deviceInfo.setVersionCode(packageInfo.versionCode);
        } else {
            deviceInfo.setVersionName("1.0");
            deviceInfo.setVersionCode(1);
        }
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setSdkVersion(Build.VERSION.SDK);
        String abi = Build.CPU_ABI;
        // A blank primary ABI becomes "", and a blank secondary one is left out. For example,
        // "arm64-v8a" and "armeabi-v7a" give "arm64-v8a|armeabi-v7a".
        if (abi == null || abi.trim().length() == 0) {
            abi = "";
        }
        String secondaryAbi = DeviceUtils.getSecondaryAbi();
        if (secondaryAbi == null || secondaryAbi.trim().length() == 0) {
            secondaryAbi = null;
        }
        deviceInfo.setAbi(secondaryAbi != null ? abi + "|" + secondaryAbi : abi);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Resolution is width*height in pixels, for example "1080*1920".
        deviceInfo.setResolution(displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);
        deviceInfo.setDensity(String.valueOf(DeviceUtils.getDensity(displayMetrics)));
        // Offset in milliseconds from UTC at the current moment, including any daylight saving.
        deviceInfo.setTimeZoneOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        deviceInfo.setAndroidId(Settings.System.getString(getContentResolver(), "android_id"));
        try {
            deviceInfo.setUserAgent(new WebView(this).getSettings().getUserAgentString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The advertising id lookup blocks, so it runs off the calling thread.
        new Thread() {
            @Override
            public void run() {
                // The advertising id is set later on this thread, so deviceInfo may still lack it
                // when collectDeviceInfo returns. Failures are only printed.
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(WallpaperApp.this);
                    if (advertisingIdInfo != null) {
                        deviceInfo.setAdvertisingId(advertisingIdInfo.getId());
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }.start();
    }
}
