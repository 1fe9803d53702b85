package com.velvelin.live.wallpaper;

/**
 * The app's channel code, the referrer parameter that names its source.
 */
public class SessionInfo {
    private final String code;

    public SessionInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
