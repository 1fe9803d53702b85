package com.velvelin.live.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the system dialogs close (home or recents key) while the home screen is up.
 */
public class CloseDialogsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(true, "CloseDialogsReceiver", "system dialogs closed: " + intent.getStringExtra("reason"));
    }
}
