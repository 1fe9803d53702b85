/*
 * Static helpers that show a text toast through App.getContext(), one for a short duration and one
 * for a long one.
 */
package com.velvelin.live.wallpaper;

import android.widget.Toast;

public final class ToastHelper {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
