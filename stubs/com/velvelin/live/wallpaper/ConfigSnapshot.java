// Stand-in for config SDK: snapshot of fetched values.
package com.velvelin.live.wallpaper;

public interface ConfigSnapshot {
    Object getValues();
}
