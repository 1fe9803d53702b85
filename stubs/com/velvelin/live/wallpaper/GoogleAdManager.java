// Stand-in for the Google ads SDK's manager: nothing to resume, no ad is shown.
package com.velvelin.live.wallpaper;

import android.util.Log;

public final class GoogleAdManager {

    public static void resumeAds() {
        Log.i("GoogleAdManager", "no ads to resume");
    }
}
