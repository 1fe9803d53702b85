package com.velvelin.live.wallpaper;

/**
 * The names of the five home tabs; a catalog item's "kind" names the tab that lists it.
 */
public final class TabNames {
    private static final String[] NAMES = {"4k", "hot", "diy", "double", "profile"};

    public static String get(int index) {
        return NAMES[index];
    }
}
