// Stand-in for library result of one computed value.
package com.velvelin.live.wallpaper;

public final class ValueResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
