// Stand-in for the ad SDK's scenes (ads shown when apps are installed or removed, on auto-clean
// and while charging); no scene is switched on.
package com.velvelin.live.wallpaper;

public enum AdScene {
    APP_INSTALL("app_install"), APP_UNINSTALL("app_uninstall"), AUTO_CLEAN("auto_clean"),
    FUNCTION_CHARGING("function_charging");

    private final String key;

    AdScene(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Policy getPolicy() {
        return new Policy();
    }

    public static class Policy {

        public SceneConfig getConfig() {
            return new SceneConfig();
        }
    }
}
