// Stand-in for library helper that hands out a set read-only.
package com.velvelin.live.wallpaper;

import java.util.Collections;
import java.util.Set;

public final class SetWrapper {
    public static <T> Set<T> wrap(Set<T> set) {
        return Collections.unmodifiableSet(set);
    }
}
