// Stand-in for the ad SDK's native ad under the download panel: it never fills, so the panel takes its
// fallback path.
package com.velvelin.live.wallpaper;

import android.util.Log;
import android.view.View;

public class DownloadTask {

    public boolean isAvailable() {
        return false;
    }

    /** Loading cannot start: no ad. */
    public boolean start(boolean force) {
        return false;
    }

    public View getView() {
        return null;
    }

    public void show() {
        Log.i("AdManager", "no download ad to show");
    }
}
