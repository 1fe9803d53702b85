/*
 * Pairs a key with a SimpleDownloader; both fields are fixed at construction.
 */
package com.velvelin.live.wallpaper;

public class PluginEntry {
    public final String key;
    public final SimpleDownloader plugin;

    public PluginEntry(String key, SimpleDownloader plugin) {
        this.key = key;
        this.plugin = plugin;
    }
}
