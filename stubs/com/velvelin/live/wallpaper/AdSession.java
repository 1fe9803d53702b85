// Stand-in for ads SDK ad session timing; it records nothing.
package com.velvelin.live.wallpaper;

public final class AdSession {
    public AdSession(TimeSource timeSource, ScreenRefreshListener listener) {}
}
