package com.velvelin.live.wallpaper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts views into containers.
 */
public final class ViewInflater {

    /**
     * Moves the view from its old parent into the container, emptying the container first when
     * clear is set; a null view changes nothing.
     */
    public static void attachView(ViewGroup container, View view, boolean clear) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (clear) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    /**
     * Puts the ad view of the placement with that key in the container (ads are stand-ins, see README:
     * no placement fills).
     */
    public static void inflate(ViewGroup container, String key, boolean animate) {
        attachView(container, SettingKey.find(key).load().getAdView(), false);
    }
}
