// Stand-in for measurement SDK app instance id callback.
package com.velvelin.live.wallpaper;

public interface AppInstanceIdCallback {
    void onAppInstanceId(String id);
}
