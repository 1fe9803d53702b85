package com.velvelin.live.wallpaper;

import android.widget.TextView;

/**
 * A row of the drawer menu.
 */
public abstract class DrawerElement {
    boolean selectable = true;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    abstract void bind(TextView row, boolean selected);
}
