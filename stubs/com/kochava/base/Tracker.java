// Stand-in for the Kochava attribution SDK's tracker: the configuration is logged, nothing is sent
// and no attribution comes back.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public final class Tracker {

    public static void configure(Configuration configuration) {
        Log.i("Tracker", "not started for app " + configuration.appGuid);
    }

    public static class Configuration {
        String appGuid;
        AttributionUpdateListener listener;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
