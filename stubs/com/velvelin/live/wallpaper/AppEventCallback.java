// Stand-in for ads SDK app event callback.
package com.velvelin.live.wallpaper;

public interface AppEventCallback {
    void onAppEvent(String name, String data);
}
