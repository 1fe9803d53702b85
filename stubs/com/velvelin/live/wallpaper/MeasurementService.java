// Stand-in for the measurement SDK's service side: its remote client, the stored app instance id,
// its warning log (Logcat) and its callbacks.
package com.velvelin.live.wallpaper;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementService {
    private final AppInstanceIdClient client;
    private final AtomicReference<String> idStore = new AtomicReference<>();
    private final Settings settings = new Settings();

    public MeasurementService(AppInstanceIdClient client) {
        this.client = client;
    }

    public static AppInstanceIdClient getClient(MeasurementService service) {
        return service.client;
    }

    public static void markClientUsed(MeasurementService service) {}

    public Logger getLogger() {
        return new Logger();
    }

    public AtomicReference<String> getIdStore() {
        return idStore;
    }

    public Settings getSettings() {
        return settings;
    }

    public Callbacks getCallbacks() {
        return new Callbacks();
    }

    public static final class Settings {
        public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    }

    public static final class Callbacks {
        public void deliverResult(AppInstanceIdCallback callback, String id) {
            callback.onAppInstanceId(id);
        }
    }

    public static final class Logger {
        public Logger warn() {
            return this;
        }

        public void log(String message) {
            Log.w("Measurement", message);
        }

        public void log(String message, Object argument) {
            Log.w("Measurement", message + ": " + argument);
        }
    }
}
