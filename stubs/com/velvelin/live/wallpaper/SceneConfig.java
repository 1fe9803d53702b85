// Stand-in for an ad scene's server configuration: never enabled.
package com.velvelin.live.wallpaper;

public class SceneConfig {

    public boolean isEnabled() {
        return false;
    }
}
