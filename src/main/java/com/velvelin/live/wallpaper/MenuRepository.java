package com.velvelin.live.wallpaper;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's five tabs and five drawer entries, in the order HomePage switches on.
 */
public final class MenuRepository {

    public static List<TabItem> getTabItems() {
        return Arrays.asList(new TabItem(R.raw.tab, R.string.tab_4k, R.color.hg),
                new TabItem(R.raw.tab, R.string.tab_hot, R.color.hg),
                new TabItem(R.raw.tab, R.string.tab_diy, R.color.hg),
                new TabItem(R.raw.tab, R.string.tab_double, R.color.hg),
                new TabItem(R.raw.tab, R.string.tab_profile, R.color.hg));
    }

    /** Home stays selected; the others open a screen. */
    public static List<MenuEntry> getDrawerMenu() {
        return Arrays.asList(new MenuEntry(R.string.menu_home, 0), new MenuEntry(R.string.menu_feedback, 1),
                new MenuEntry(R.string.menu_settings, 1), new MenuEntry(R.string.menu_about, 1),
                new MenuEntry(R.string.menu_deb, 1));
    }
}
