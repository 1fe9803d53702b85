package com.velvelin.live.wallpaper;

/**
 * Placeholders for the analytics keys.
 */
public final class Keys {
    public static final String PRIMARY_KEY = "primary-key-placeholder";
    public static final String SECONDARY_KEY = "secondary-key-placeholder";
}
