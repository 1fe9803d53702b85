package com.velvelin.live.wallpaper;

/**
 * The string resources that hold the settings of the wallpaper file cipher.
 */
public final class StringIds {
    public static final int wall_file_aes = R.string.wall_file_aes;
    public static final int wall_file_key = R.string.wall_file_key;
    public static final int wall_file_vi = R.string.wall_file_vi;
    public static final int wall_file_constant1 = R.string.wall_file_constant1;
    public static final int wall_file_constant2 = R.string.wall_file_constant2;
}
