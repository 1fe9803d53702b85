/*
 * Holds a header, a body and a name as public mutable fields; each getter and setter reads or
 * writes its field directly, with no null checks or copying.
 */
package com.velvelin.live.wallpaper;

public class ConfigHolder {
    public ConfigHeader header;
    public ConfigBody body;
    public String name;

    public void setBody(ConfigBody body) {
        this.body = body;
    }

    public ConfigHeader getHeader() {
        return header;
    }

    public ConfigBody getBody() {
        return body;
    }

    public void setHeader(ConfigHeader header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
