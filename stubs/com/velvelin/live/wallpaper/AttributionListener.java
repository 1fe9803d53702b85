// Stand-in for the attribution callback of the Kochava SDK: an attribution it is handed goes to
// the app bus as R.id.lh (the stand-in Tracker never hands one).
package com.velvelin.live.wallpaper;

import android.os.Message;

import com.kochava.base.AttributionUpdateListener;

public class AttributionListener implements AttributionUpdateListener {
    private final WallpaperApp app;

    public AttributionListener(WallpaperApp app) {
        this.app = app;
    }

    @Override
    public void onAttributionUpdated(String attribution) {
        Message message = Message.obtain();
        message.what = R.id.lh;
        message.obj = attribution;
        app.sendMessageDelayed(message, 0);
    }
}
