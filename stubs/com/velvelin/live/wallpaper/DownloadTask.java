// Stand-in for the ad SDK's native ad of a placement (under the download panel, in the apply steps): it
// never fills, so the pages take their fallback paths.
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
