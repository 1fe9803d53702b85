package com.velvelin.live.wallpaper;

public final class ProgressUtils {
    // No-op.
    public static void report(SizeListener listener, int progress, int max) {
    }

    // No-op.
    public static void reportWithRate(SizeListener listener, int childCount,
                                      int totalCount, int progress, float max) {
    }
}
