package com.velvelin.live.wallpaper;

/**
 * An entry of the drawer menu; only entries of lock type 0 stay selected when clicked.
 */
public class MenuEntry {
    public final int iconRes = R.drawable.menu_icon;
    public final int title;
    public final int iconColorRes = R.color.hf;
    public final int selectedColorRes = R.color.hg;
    public final int textColorRes = R.color.hf;
    public final int textSelectedColorRes = R.color.hg;
    public final int lockType;

    public MenuEntry(int title, int lockType) {
        this.title = title;
        this.lockType = lockType;
    }
}
