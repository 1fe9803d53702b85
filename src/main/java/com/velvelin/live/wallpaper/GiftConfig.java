package com.velvelin.live.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift wallpapers (preference "gift_ids", ids separated by commas) and the index of the
 * current one (preference "gift_index", -1 when none).
 */
public final class GiftConfig {

    public static int getGiftIndex() {
        return (int) Preferences.getInstance().getLong("gift_index", -1L);
    }

    public static List<Long> getGiftIds() {
        List<Long> ids = new ArrayList<>();
        for (String id : Preferences.getInstance().getString("gift_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }
}
