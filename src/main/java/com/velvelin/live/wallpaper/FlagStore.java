package com.velvelin.live.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named flags kept on the device (preferences file "flags").
 */
public class FlagStore {
    private final SharedPreferences flags;

    public FlagStore(Context context) {
        flags = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    public boolean contains(String name) {
        return flags.contains(name);
    }
}
