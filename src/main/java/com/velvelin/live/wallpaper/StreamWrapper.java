package com.velvelin.live.wallpaper;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffers the streams on both sides of the wallpaper cipher.
 */
public final class StreamWrapper {

    public static InputStream wrap(InputStream in) {
        return new BufferedInputStream(in);
    }

    public static InputStream unwrap(InputStream in) {
        return new BufferedInputStream(in);
    }
}
