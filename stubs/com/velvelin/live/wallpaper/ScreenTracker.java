// Stand-in for the analytics SDK's screen tracker and its hint effects: logged, nothing is sent or shown.
package com.velvelin.live.wallpaper;

import android.util.Log;
import android.view.View;

public class ScreenTracker {

    public void startEffect(View view, TrackingArea area) {
        Log.i("ScreenTracker", "effect started: " + area);
    }

    public void stopEffect(View view, TrackingArea area) {
        Log.i("ScreenTracker", "effect stopped: " + area);
    }

    public void trackScreen(ScreenName screen) {
        Log.i("ScreenTracker", "screen: " + screen);
    }
}
