// Stand-in for the ad SDK's placement keys: each constant names an ad placement; no placement fills.
package com.velvelin.live.wallpaper;

import java.util.Locale;

public enum SettingKey {
    SPLASH, MAIN_BANNER, LIST_2, PREVIEW_WALLPAPER, DOWNLOAD_WALLPAPER, SETTING_WALLPAPER, UNLOCK_WALLPAPER,
    PREVIEW_UI_TOP;

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The placement's configured value: its key. */
    public String getValue() {
        return getKey();
    }

    /** The placement's configuration; the stand-in has only the key. */
    public SettingKey getConfig() {
        return this;
    }

    public static SettingKey find(String key) {
        for (SettingKey settingKey : values()) {
            if (settingKey.getKey().equals(key)) {
                return settingKey;
            }
        }
        return null;
    }

    public AdHolder load() {
        return new AdHolder();
    }
}
