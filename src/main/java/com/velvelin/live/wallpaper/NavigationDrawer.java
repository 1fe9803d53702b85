package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer layout that DrawerBuilder makes: the content with a menu at the start edge.
 */
public class NavigationDrawer extends DrawerLayout {

    public NavigationDrawer(Context context) {
        super(context);
    }

    public boolean isOpen() {
        return isDrawerOpen(GravityCompat.START);
    }

    public void close() {
        closeDrawer(GravityCompat.START);
    }
}
