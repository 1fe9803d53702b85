// Stand-in for the ad SDK's full-screen ad activity after an app is installed: no ad fills, so it closes at once.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.os.Bundle;

public class InsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
