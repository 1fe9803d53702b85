/*
 * Uses one button as the whole screen. Pressing it schedules the gift's delivery and advances
 * GiftConfig when the extra matched a stored item; the activity closes either way.
 */
package com.velvelin.live.wallpaper;

import android.os.Bundle;
import android.widget.Button;

/**
 * Offers the gift wallpaper named by the extra "EXTRA_KEY_WALLPAPER"; accepting downloads it.
 */
public class LiveGiftNotifyAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperApp app = WallpaperApp.getInstance();
        // A missing extra falls back to -1; the click handler checks item for null before using
        // it.
        PurchaseItem item = app.getWallpaperModule().getRepository()
                .findById(getIntent().getLongExtra("EXTRA_KEY_WALLPAPER", -1L));
        Button button = new Button(this);
        button.setText(R.string.gift_get);
        button.setOnClickListener(v -> {
            if (item != null) {
                app.scheduleGiftDelivery(item);
                GiftConfig.moveOn();
            }
            finish();
        });
        setContentView(button);
    }
}
