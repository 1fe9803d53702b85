/*
 * Declares a source of signal strings built from recorded touch events, a view, the screen's
 * width, height and density, and optionally a context, key, signal name or activity.
 */
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface InteractionSignalGenerator {

    void setView(View view);

    void recordTouch(MotionEvent event);

    void setDimensions(int w, int h, int density);

    String generateSignal(Context context, View view, Activity activity);

    String generateSignalWithKey(Context context, String key, View view);

    String generateSignalWithKeyAndActivity(Context context, String signalName, View view, Activity activity);
    String getSignal(Context context);

}
