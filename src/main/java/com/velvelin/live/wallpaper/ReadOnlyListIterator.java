/*
 * Makes a list iterator read-only by having add and set always throw
 * UnsupportedOperationException; subclasses supply the traversal.
 */
package com.velvelin.live.wallpaper;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {
    @Deprecated
    public final void add(E e) {
        throw new java.lang.UnsupportedOperationException();
    }

    @Deprecated
    public final void set(E e) {
        throw new java.lang.UnsupportedOperationException();
    }
}
