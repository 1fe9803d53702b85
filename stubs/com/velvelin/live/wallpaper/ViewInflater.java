// Stand-in for the ad SDK's view helper: puts a placement's ad view in a container (no placement fills).
package com.velvelin.live.wallpaper;

import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

    public static void inflate(ViewGroup container, String key, boolean animate) {
        View adView = SettingKey.find(key).load().getAdView();
        if (adView != null) {
            container.addView(adView);
        }
    }
}
