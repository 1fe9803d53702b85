// Stand-in for the ad SDK's full-screen ad activity of the auto-clean scene: no ad fills, so it closes at once.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.os.Bundle;

public class AutoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
