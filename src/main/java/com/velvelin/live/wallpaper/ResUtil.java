/*
 * Reads a string resource, formatting it only when arguments are given.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

public final class ResUtil {

    public static String getString(Context context, int resId, Object... args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }
}
