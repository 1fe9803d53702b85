// Stand-in for the ad SDK's charging monitor (an ad screen while charging): only logs its switch.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class ChargingMonitor {

    public void setEnabled(boolean enabled) {
        Log.i("ChargingMonitor", "enabled " + enabled + " (no ads)");
    }
}
