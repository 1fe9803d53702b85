/*
 * Packages a finished precache (its source, its cached location and its size) into a string map,
 * and hands the map to a Transport under the name onPrecacheEvent when run.
 */
package com.velvelin.live.wallpaper;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheEventRunnable implements Runnable {
    public final Transport dispatcher;
    public final String src;
    public final String cachedSrc;
    public final int totalBytes;

    public PrecacheEventRunnable(Transport dispatcher, String src, String cachedSrc, int totalBytes) {
        this.dispatcher = dispatcher;
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        Map<String, String> event = new HashMap<>();
        event.put("event", "precacheComplete");
        event.put("src", src);
        event.put("cachedSrc", cachedSrc);
        // Map values can only be strings, so the byte count is converted to decimal text, for
        // example 2048 becomes "2048".
        event.put("totalBytes", Integer.toString(totalBytes));
        Transport.dispatchEvent(dispatcher, "onPrecacheEvent", event);
    }
}
