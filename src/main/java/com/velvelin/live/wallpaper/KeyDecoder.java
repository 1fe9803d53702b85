package com.velvelin.live.wallpaper;

/**
 * Hands a key on as it is: the keys are placeholders and nothing is decoded.
 */
public final class KeyDecoder {

    public static String decode(String key) {
        return key;
    }
}
