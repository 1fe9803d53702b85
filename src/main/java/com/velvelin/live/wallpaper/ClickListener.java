/*
 * Receives a tap on a list row together with that row's purchase item.
 */
package com.velvelin.live.wallpaper;

import android.view.View;

public interface ClickListener {

    void onItemClick(View view, PurchaseItem item);
}
