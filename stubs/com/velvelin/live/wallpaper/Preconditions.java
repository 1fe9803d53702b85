// Stand-in for Dagger's Preconditions: the null check of generated factories.
package com.velvelin.live.wallpaper;

public class Preconditions {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
