/*
 * Base iterator whose final remove always throws, so subclasses supply only hasNext and next.
 */
package com.velvelin.live.wallpaper;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
  /** @throws UnsupportedOperationException always */
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
