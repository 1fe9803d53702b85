/*
 * Single-method boolean test over a value of type T.
 */
package com.velvelin.live.wallpaper;

public interface Predicate<T> {
    boolean test(T item);
}
