package com.velvelin.live.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift wallpapers (the catalog's items whose plan is "gift", in catalog order) and the index
 * of the first one not yet accepted (preference "gift_index").
 */
public final class GiftConfig {

    public static int getGiftIndex() {
        return (int) Preferences.getInstance().getLong("gift_index", 0L);
    }

    /** An accepted gift: the next one is offered. */
    public static void moveOn() {
        Preferences.getInstance().putLong("gift_index", getGiftIndex() + 1);
    }

    public static List<Long> getGiftIds() {
        List<Long> ids = new ArrayList<>();
        for (PurchaseItem item : AppContext.get().getWallpaperModule().getRepository().getItems()) {
            if (item.isGift()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }
}
