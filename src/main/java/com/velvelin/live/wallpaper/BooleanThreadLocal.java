/*
 * Gives each thread its own Boolean flag, which starts as false.
 */
package com.velvelin.live.wallpaper;

public final class BooleanThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return Boolean.valueOf(false);
    }
}
