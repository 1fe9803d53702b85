// Stand-in for ads SDK function on the offline signal database.
package com.velvelin.live.wallpaper;

public interface CheckedFunction<T> {
    void apply(T input) throws Exception;
}
