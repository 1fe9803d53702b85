package com.velvelin.live.wallpaper;

/**
 * A package was added or removed; the action is the broadcast's.
 */
public class PackageEvent {
    private final String action;

    public PackageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
