package com.velvelin.live.wallpaper;

/**
 * The concrete Application named in the manifest.
 */
public class AppContext extends WallpaperApp {
    private SessionInfo sessionInfo;

    public static AppContext get() {
        return (AppContext) App.getInstance();
    }

    public SessionInfo getSessionInfo() {
        if (sessionInfo == null) {
            sessionInfo = new SessionInfo(getString(R.string.session_code));
        }
        return sessionInfo;
    }
}
