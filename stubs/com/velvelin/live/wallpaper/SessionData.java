// Stand-in for ads SDK session data.
package com.velvelin.live.wallpaper;

public final class SessionData<C> {
    public SessionData(SessionConfig config, AppClock clock) {}
}
