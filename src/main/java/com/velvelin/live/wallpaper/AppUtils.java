package com.velvelin.live.wallpaper;

import android.text.TextUtils;

public final class AppUtils {
    /** The value given at start; kept as given (nothing is decoded with it). */
    public static int seed;

    public static void init(int value) {
        seed = value;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
