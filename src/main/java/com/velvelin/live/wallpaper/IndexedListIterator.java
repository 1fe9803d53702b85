/*
 * Read-only list iterator over size positions, where subclasses supply only elementAt. elementAt
 * is called only with indices 0 to size - 1. position is the index that next() would return, and
 * it may start anywhere from 0 to size.
 */
package com.velvelin.live.wallpaper;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ReadOnlyListIterator<E> {
    public final int size;
    public int position;

    public IndexedListIterator(int size, int position) {
        // Throws IndexOutOfBoundsException if position is negative or greater than size.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract E elementAt(int index);

    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final boolean hasPrevious() {
        return this.position > 0;
    }

    public final E next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return this.elementAt(this.position++);
        }
    }

    public final int nextIndex() {
        return this.position;
    }

    public final E previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // Example: with position 3 and size 3, previous() returns elementAt(2) and leaves
            // position at 2.
            return this.elementAt(--this.position);
        }
    }

    public final int previousIndex() {
        return this.position - 1;
    }
}
