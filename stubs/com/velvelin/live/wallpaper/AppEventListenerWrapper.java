// Stand-in for ads SDK wrapper that hands app events to a callback.
package com.velvelin.live.wallpaper;

import com.google.android.gms.ads.doubleclick.AppEventListener;

public final class AppEventListenerWrapper implements AppEventListener {
    private AppEventCallback callback;

    public void setCallback(AppEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAppEvent(String name, String data) {
        if (callback != null) {
            callback.onAppEvent(name, data);
        }
    }
}
