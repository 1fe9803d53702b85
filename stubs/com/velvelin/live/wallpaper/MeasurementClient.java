// Stand-in for measurement SDK client and its tasks; the service only logs.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class MeasurementClient {
    public interface Service {
        void setMeasurementEnabled(boolean enabled, long timestamp);
    }

    private final Service service = (enabled, timestamp) -> Log.d("Measurement", "Measurement enabled: " + enabled);

    public static Service getService(MeasurementClient client) {
        return client.service;
    }

    public abstract class MeasurementTask {
        public final long timestamp = System.currentTimeMillis();

        public abstract void execute();
    }
}
