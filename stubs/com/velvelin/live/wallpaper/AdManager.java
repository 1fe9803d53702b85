// Stand-in for the ad SDK's manager: no ad ever fills, a scene trigger is only logged.
package com.velvelin.live.wallpaper;

import android.util.Log;
import android.view.View;

public class AdManager {
    private final DownloadTask downloadTask = new DownloadTask();
    private final UnlockAd unlockAd = new UnlockAd();

    public DownloadTask getDownloadTask(SettingKey key) {
        return downloadTask;
    }

    /** The native ad placements: this manager, by key. */
    public AdManager getNativeAds() {
        return this;
    }

    /** The native ad of a placement: never filled. */
    public DownloadTask get(SettingKey key) {
        return getDownloadTask(key);
    }

    /** The rewarded ad of a placement: never loads. */
    public UnlockAd getUnlockAd(SettingKey key) {
        return unlockAd;
    }

    /** The banner of a placement: none. */
    public View getBannerView(SettingKey key) {
        return null;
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
