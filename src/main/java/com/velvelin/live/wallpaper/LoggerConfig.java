/*
 * Holds one public URL string, which is set directly or through its setter.
 */
package com.velvelin.live.wallpaper;

public class LoggerConfig {
    public String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
