package com.velvelin.live.wallpaper;

import android.view.View;

/**
 * Shows an overlay with a short fade-in and hides it (GONE) after a fade-out.
 */
public final class LoadingHelper {
    static final long FADE = 200;

    public static void start(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE);
    }

    public static void finish(final View view) {
        view.animate().alpha(0f).setDuration(FADE).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
