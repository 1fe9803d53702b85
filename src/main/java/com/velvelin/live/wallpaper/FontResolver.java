/*
 * Both methods take a string key and, as written, end by throwing a NullPointerException.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Typeface;

public class FontResolver {

    public Typeface loadTypeface(String key) {
        throw null;
    }

    public String resolveFamily(String key){
        throw null;
    }
}
