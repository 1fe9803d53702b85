// Stand-in for the log-upload module: keeps its config, and an upload is only logged locally.
package com.velvelin.live.wallpaper;

import android.util.Log;

public class LoggerModule extends AppModule {
    private LoggerConfig config;

    public LoggerModule(WallpaperApp app, String key) {
        super(app, key);
    }

    public void setConfig(LoggerConfig config) {
        this.config = config;
    }

    public void upload() {
        Log.i("LoggerModule", "logs not sent to " + config.url);
    }
}
