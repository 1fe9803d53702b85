// Stand-in for the stats server client: logs each report locally and reports it not sent.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class StatsManager {

    public void send(ReferrerListener listener, LaunchRequest request) {
        Log.i("StatsManager", "launch not sent");
        if (listener != null) {
            listener.onRequestFailed(new RequestResult());
        }
    }

    public void sendReferrer(ReferrerListener listener, ReferrerRequest request, String referrer, long timestamp) {
        Log.i("StatsManager", "referrer not sent: " + referrer + " at " + timestamp);
        listener.onRequestFailed(new RequestResult());
    }
}
