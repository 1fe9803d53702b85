// Stand-in for the analytics event sink: events are logged locally, not sent.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class DownloadManager {

    public void logEvent(String category, String action, String label) {
        Log.i("DownloadManager", category + "/" + action + "/" + label);
    }

    public void logValueEvent(String category, String action, String label, Long value) {
        Log.i("DownloadManager", category + "/" + action + "/" + label + (value != null ? " = " + value : ""));
    }
}
