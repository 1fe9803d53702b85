package com.velvelin.live.wallpaper;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Frees what the home screen's views keep cached: the Lottie animations of its tabs.
 */
public final class ViewCleaner {

    public static void release() {
        LottieCompositionFactory.clearCache(App.getContext());
    }
}
