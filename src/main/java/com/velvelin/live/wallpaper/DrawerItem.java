/*
 * Draws one drawer entry into a TextView and picks the icon tint and text colour by selection
 * state.
 */
package com.velvelin.live.wallpaper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A drawer menu entry: an icon and a title, in their own colours when selected.
 */
public class DrawerItem extends DrawerElement {
    private final Drawable icon;
    private final int title;
    /**
     * All four colours stay 0, which is fully transparent, until their setters are called.
     */
    private int iconColor;
    private int iconSelectedColor;
    private int textColor;
    private int textSelectedColor;

    public DrawerItem(Drawable icon, int title) {
        // mutate() gives this item its own drawable state, so tinting it here leaves other users
        // of the same drawable untouched.
        this.icon = icon.mutate();
        this.title = title;
    }

    public void setIconColor(int color) {
        iconColor = color;
    }

    public void setIconSelectedColor(int color) {
        iconSelectedColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
    }

    @Override
    void bind(TextView row, boolean selected) {
        icon.setTint(selected ? iconSelectedColor : iconColor);
        // Relative placement puts the icon at the start edge, which is the right side in
        // right-to-left layouts.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        row.setText(title);
        row.setTextColor(selected ? textSelectedColor : textColor);
    }
}
