// Stand-in for the ad SDK's rewarded "unlock" ad: it never loads. A load request ends at once in the
// load-failed app message (R.id.ad_failed); the reward message (R.id.ad_rewarded) comes only from a
// test's own call to reward().
package com.velvelin.live.wallpaper;

import android.util.Log;

public class UnlockAd {

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void load(boolean force) {
        App.getInstance().sendMessage(R.id.ad_failed);
    }

    public void show() {
        Log.i("AdManager", "no unlock ad to show");
    }

    /** Nothing loads, so nothing shows by itself. */
    public void setAutoShow(boolean autoShow) {
    }

    /** The SDK's reward callback: only a test calls it. */
    public void reward() {
        App.getInstance().sendMessage(R.id.ad_rewarded);
    }
}
