// Stand-in for the ad SDK's loaded placement: no ad fills, so there is no view and the load has failed.
package com.velvelin.live.wallpaper;

import android.view.View;

public class AdHolder {

    public View getAdView() {
        return null;
    }

    public boolean isFailed() {
        return true;
    }
}
