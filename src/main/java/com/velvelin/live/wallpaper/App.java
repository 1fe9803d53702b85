/*
 * Keeps one Application instance, a map from key to module or plugin, and a main-thread Handler
 * that carries the app's messages. attachBaseContext stores the instance, so getInstance and
 * getContext return null before then. onCreate calls createModuleRegistry and does not use its
 * result. It then fills the map from createModules and createPlugins, and posts onPrepare, onInit,
 * onPostInit and onReady to run in that order on the main looper. Both memory callbacks end in
 * releaseMemory, which subclasses override to free what they can.
 */
package com.velvelin.live.wallpaper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base: the module registry, the start-up hooks and the main-thread message bus.
 * A message goes to handleMessage, then to every live screen unless handleMessage set arg1 to
 * R.id.mo, then to onMessageHandled.
 */
public abstract class App extends Application implements ActivityCallback {
    private static App instance;
    private final Map<String, Object> modules = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatch);
    /**
     * Screens that get bus messages; dispatch walks a copy, so a screen may be added or removed
     * while a message is delivered.
     */
    final List<ClientBase<?, ?>> screens = new ArrayList<>();
    private DeviceInfo deviceInfo;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        instance = this;
    }

    /**
     * Fills the registry, then runs the start-up hooks once onCreate has returned.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createModuleRegistry();
        for (ModuleEntry entry : createModules()) {
            modules.put(entry.key, entry.module);
        }
        // Plugins are put after modules, so a plugin with the same key as a module replaces it in
        // the map.
        for (PluginEntry entry : createPlugins()) {
            modules.put(entry.key, entry.plugin);
        }
        handler.post(() -> {
            try {
                onPrepare();
                onInit();
                onPostInit();
                onReady();
            } catch (PackageManager.NameNotFoundException e) {
                // The checked exception is rethrown unchecked, so the hooks after the failing one
                // do not run.
                throw new IllegalStateException(e);
            }
        });
    }

    public Object getModule(String key) {
        return modules.get(key);
    }

    public DeviceInfo getDeviceInfo() {
        // Built on the first call and reused; there is no locking.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }

    private boolean dispatch(Message message) {
        handleMessage(message);
        if (message.arg1 != R.id.mo) {
            for (ClientBase<?, ?> screen : new ArrayList<>(screens)) {
                screen.onMessage(message);
            }
        }
        onMessageHandled(message);
        // Returning true marks the message as consumed, so the Handler's own handleMessage is not
        // called.
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_COMPLETE and higher levels count as critical, while onLowMemory always
        // passes true.
        releaseMemory(level >= TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        releaseMemory(true);
    }

    public boolean releaseMemory(boolean critical) {
        // The default frees nothing and reports false.
        return false;
    }

    public void onInit() throws PackageManager.NameNotFoundException {
    }

    public abstract BaseModuleRegistry createModuleRegistry();

    public abstract ArrayList<ModuleEntry> createModules();

    public abstract ArrayList<PluginEntry> createPlugins();

    public abstract Storage getStorage();

    public abstract AnalyticsProfile getProfile();

    public abstract RequestFactory getRequestFactory();

    public abstract FlagStore getFlags();

    public abstract void handleMessage(Message message);

    public abstract void onPrepare() throws PackageManager.NameNotFoundException;

    public abstract void onPostInit();

    public abstract void onReady();
}
