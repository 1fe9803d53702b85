package com.velvelin.live.wallpaper;

public interface DrawerListener {

    /** The drawer started or stopped moving. */
    void onDrawerStateChanged();
}
