// Stand-in for the ad SDK's manager: no ad ever fills, a scene trigger is only logged.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class AdManager {
    private final DownloadTask downloadTask = new DownloadTask();

    public DownloadTask getDownloadTask(SettingKey key) {
        return downloadTask;
    }

    public void trigger(AdScene scene) {
        Log.i("AdManager", "no ad for scene " + scene.getKey());
    }

    public void preload(SettingKey key) {
        Log.i("AdManager", "no ad to preload for " + key.getKey());
    }

    public void destroy(SettingKey key) {
        Log.i("AdManager", "no ad to destroy for " + key.getKey());
    }
}
