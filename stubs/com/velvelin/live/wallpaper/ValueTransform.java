// Stand-in for config SDK: function.
package com.velvelin.live.wallpaper;

public interface ValueTransform {
    Object apply(Object input);
}
