// Stand-in for Crashlytics' report file entry type: a named file with its contents.
package com.velvelin.live.wallpaper;

public final class CacheStore {
    public static final class Entry {
        public interface Info {
            String getName();

            byte[] getContents();
        }
    }
}
