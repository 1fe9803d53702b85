/*
 * Pairs a key with an AppModule. autoLoad starts true and changes only when the field is set or
 * setAutoLoad is called.
 */
package com.velvelin.live.wallpaper;

public class ModuleEntry {
    public final String key;
    public final AppModule module;
    public boolean autoLoad = true;

    public ModuleEntry(String key, AppModule module) {
        this.key = key;
        this.module = module;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }
}
