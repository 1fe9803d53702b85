// Stand-in for the ad SDK's full-screen ad activity opened by name (extra entrance_name): no ad fills, so it closes at once.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.os.Bundle;

public class OneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
